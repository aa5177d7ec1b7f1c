/*
 * Moshi-mapped holder for a course list response: the records array becomes a list of Record, and
 * each Record is one course entry read through getters. Two JSON keys feed fields with other names
 * (trainingDate goes to startTime, isApply goes to courseStatus). getIntEnrolment and
 * getIntUpperLimit turn the string counts into ints, with -1 as the fallback.
 */
package com.evritro.distribution.model.training;

import com.evritro.distribution.utils.common.TextHelper;
import com.squareup.moshi.Json;

import java.util.List;

/**
 * 课程列表解析
 */
public class CourseListParser {

    /**
     * Moshi leaves this null when the response has no records key; nothing here replaces it with
     * an empty list.
     */
    @Json(name = "records")
    private List<Record> records;

    public static class Record {

        @Json(name = "psTrainCourseId")
        String psTrainCourseId;

        @Json(name = "coursePic")
        String coursePic;

        @Json(name = "courseNo")
        String courseNo;

        @Json(name = "status")
        Integer status;

        @Json(name = "address")
        String address;

        /**
         * Filled from the trainingDate key, so a JSON field named startTime would not reach it.
         */
        @Json(name = "trainingDate")
        Long startTime;

        @Json(name = "courseName")
        String courseName;

        /**
         * Filled from the isApply key; it is separate from status, which has its own key.
         */
        @Json(name = "isApply")
        Integer courseStatus;

        @Json(name = "upperLimit")
        String upperLimit;

        @Json(name = "enrolment")
        String enrolment;

        @Json(name = "content")
        String content;

        public String getAddress() {
            return address;
        }

        public String getContent() {
            return content;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCourseNo() {
            return courseNo;
        }

        public String getCoursePic() {
            return coursePic;
        }

        public Integer getCourseStatus() {
            return courseStatus;
        }

        public String getEnrolment() {
            return enrolment;
        }

        /**
         * Returns -1 when enrolment is null or is not a base-10 int. For example, "12" gives 12,
         * while "12a" prints a stack trace and gives -1. A stored "-1" cannot be told apart from
         * those failures.
         */
        public int getIntEnrolment() {
            int intEnroll = -1;
            try {
                if (enrolment != null) {
                    intEnroll = Integer.parseInt(enrolment);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return intEnroll;
        }

        /**
         * Parses upperLimit the same way as getIntEnrolment, so "30" gives 30 and null gives -1.
         */
        public int getIntUpperLimit() {
            int intUpperLimit = -1;
            try {
                if (upperLimit != null) {
                    intUpperLimit = Integer.parseInt(upperLimit);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return intUpperLimit;
        }

        public String getPsTrainCourseId() {
            return psTrainCourseId;
        }

        public Long getStartTime() {
            return TextHelper.orMinusOne(startTime);
        }

        public Integer getStatus() {
            return TextHelper.orMinusOne(status);
        }

        public String getUpperLimit() {
            return upperLimit;
        }
    }

}
