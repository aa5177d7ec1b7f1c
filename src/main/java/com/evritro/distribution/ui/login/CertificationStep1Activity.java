/*
 * Collects the first step of real-name certification: name, gender, education, birth date and ID
 * number, held in one CertificationInfoParser. onCreate injects, binds views and calls
 * initInjector, which takes a prefilled info from the "info" extra and shows it, defaults the
 * birth date to today, and registers name and ID regex checks with a FormValidator. Gender taps
 * and the education and date dialogs write straight into info. submitForm checks name, education
 * and ID in that order, copies the typed name and ID into info and hands it to step 2. Back asks
 * for confirmation before returning to login.
 */
package com.evritro.distribution.ui.login;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritro.distribution.R;
import com.evritro.distribution.model.center.CertificationInfoParser;
import com.evritro.distribution.ui.base.BaseTitleActivity;
import com.evritro.distribution.ui.dialog.ConfirmDialog;
import com.evritro.distribution.ui.dialog.EduSelectDialog;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.common.TextHelper;
import com.evritro.distribution.utils.common.ToastUtil;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;
import com.evritro.distribution.utils.validation.FormValidator;
import com.evritro.distribution.utils.validation.ValidationItem;
import com.evritro.distribution.widget.datepickerdialog.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * 第一步 基础信息
 */
public class CertificationStep1Activity extends BaseTitleActivity {

    /**
     * 证件信息
     */
    CertificationInfoParser info = new CertificationInfoParser();

    @Inject
    Navigator navigator;
    @BindView(R.id.et_name)
    EditText etName;

    @BindView(R.id.tv_male)
    TextView tvMale;

    @BindView(R.id.tv_female)
    TextView tvFemale;

    @BindView(R.id.tv_select_edu)
    TextView tvSelectEdu;

    @BindView(R.id.tv_select_birth)
    TextView tvSelectBirth;

    @BindView(R.id.et_id)
    EditText etId;

    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * 学历弹窗
     */
    private EduSelectDialog educationDialog;
    /**
     * 出生年月弹窗
     */
    private CustomDatePicker birthDatePicker;

    /**
     * 表单验证参数
     */
    private boolean formValid = false;
    /**
     * Receives validation results for the name and ID fields through onValidationChanged.
     */
    private FormValidator formValidator;
    /**
     * Accepts one or more CJK ideographs in U+4E00–U+9FA5 or ASCII letters and nothing else: 张三
     * and Tom pass, "Li Lei" fails on the space, and an empty string fails.
     */
    private final String nameRegex = "^[\\u4E00-\\u9FA5A-Za-z]+$";
    //(^\d{15}$)|(^\d{18}$)|(^\d{17}(\d|X|x)$)
    private final String idRegex = "(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)";
    /**
     * Created on the first back press and reused afterwards.
     */
    private ConfirmDialog exitDialog;
    /**
     * Now, formatted as "yyyy-MM-dd HH:mm" in initBirthDate; it is both the default birth date and
     * the end of the range the birth picker offers.
     */
    String nowTime;
    SimpleDateFormat dateFormat;


    /**
     *  设置学历信息
     * @param education 学历code
     * @param educationName 学历名称
     */
    void setEducationLevel(int education, String educationName) {
        //设置学历code
        info.setEducation(education);
        // The code was already stored in info above; the view only shows the name.
        tvSelectEdu.setText(educationName);
    }

    /**
     * 设置出生年月
     * @param dateTime 出生年月 2018-01-01 08：00
     */
    void setBirthDate(String dateTime) {
        //只取日期
        String date = dateTime.split(" ")[0];
        // Keeps the part before the first space, so 2018-01-01 08:00 becomes 2018-01-01; a value
        // with no space is kept whole.
        tvSelectBirth.setText(date);
        //设置出生年月
        info.setBirth(date);
    }

    /**
     * 表单验证结果回调
     *
     * @param formValid true为表单合法
     * @param results   表单验证返回的数据
     */
    void onValidationChanged(boolean formValid, ArrayList<?> results) {
        // Called by formValidator; only the overall verdict is kept.
        this.formValid = formValid;
    }


    /**
     * Order matters: prefilled values reach the views first, then the birth default is applied,
     * and only then are the validators built, so their initial states see the prefilled ID text.
     */
    private void initInjector() {
        //接收上一个界面传来的数据
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // When extras exist they must carry "info", since every later line reads info without
            // a null check; without extras the empty instance from the field initializer is kept.
            this.info = (CertificationInfoParser) bundle.getSerializable("info");
            bindClickListeners();
        }
        initBirthDate();
        //姓名验证规则
        formValidator = new FormValidator();
        ArrayList<ValidationItem> list = new ArrayList<>();
        // The name's starting validity comes from info rather than etName. After
        // bindClickListeners both hold the same value, and with no extras both are empty, so the
        // item starts invalid.
        ValidationItem item = new ValidationItem(etName, (nameRegex), Pattern.matches(nameRegex, TextHelper.nullToEmpty(info.getName())));
        list.add(item);
        //身份证号验证
        ValidationItem idItem = new ValidationItem(etId, (idRegex), Pattern.matches(idRegex, etId.getText().toString().trim()));
        list.add(idItem);
        formValidator.addItems(list, (valid, results) -> onValidationChanged(valid, results));
        // Seeds formValid from the same two checks the items above start with.
        formValid = Pattern.matches(nameRegex, TextHelper.nullToEmpty(info.getName())) && Pattern.matches(idRegex, etId.getText().toString().trim());

    }

    /**
     * 初始化个人信息实例
     */
    private void bindClickListeners() {
        // Copies the prefilled info into the views; education is shown as the name EduSelectDialog
        // maps its code to.
        tvSelectBirth.setText(info.getBirth());
        etId.setText(info.getIdentifyNO());
        etName.setText(info.getName());
        tvSelectEdu.setText(EduSelectDialog.getEducationName(info.getEducation()));
        //回显性别
        if (1 ==info.getGender()) {
            tvMale.setBackgroundResource(R.drawable.certification_gender_selected);
            tvMale.setTextColor(0xFFFFFFFF);
            tvFemale.setBackgroundResource(R.drawable.certification_gender_default);
            tvFemale.setTextColor(ContextCompat.getColor(this, R.color.color_E5E5E5));
        } else if (2 == info.getGender()) {
            tvFemale.setBackgroundResource(R.drawable.certification_gender_selected);
            tvFemale.setTextColor(0xFFFFFFFF);
            tvMale.setBackgroundResource(R.drawable.certification_gender_default);
            tvMale.setTextColor(ContextCompat.getColor(this, R.color.color_E5E5E5));
        }
    }

    /**
     * 初始化选择出生年月时间范围
     */
    private void initBirthDate() {
        // The pattern includes a time, so nowTime has the shape setBirthDate expects: a date, a
        // space, then the time.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        nowTime = dateFormat.format(new Date());
        //没有出生年月默认显示当前时间
        if (TextUtils.isEmpty(info.getBirth())) {
            // Today is displayed and stored in info.birth until another date is picked.
            setBirthDate(nowTime);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getActivityComponent().inject(this);
        StatusBarUtil.initStatusBar(this);
        setContentView(R.layout.activity_certification_step1_m);
        showTitle("实名认证");
        setActionBarVisible(true);
        setBackVisible(true);
        ButterKnife.bind(this);
        initInjector();
    }

    /**
     * 提交验证
     */
    private void submitForm() {
        // Checks run name, then education, then ID; the first failure shows its toast and stops,
        // so later fields are not checked.
        String name = etName.getText().toString().trim();
        boolean nameValid = Pattern.matches(nameRegex, name);

        //姓名验证
        if (!nameValid) {
            ToastUtil.show(this, "姓名输入格式错误");
            return;
        }

        //学历验证
        if (info.getEducation() <= 0) {
            ToastUtil.show(this, "请选择学历");
            return;
        }

        String userId = etId.getText().toString().trim();
        // Accepts 15 digits, 18 digits, or 17 digits followed by X or x; for example, 16 digits
        // fails, and so does an 18th character of Y.
        boolean idValid = Pattern.matches(idRegex, userId);
        if (!idValid) {
            ToastUtil.show(this, "身份证输入格式错误");
            return;
        }

        // Name and ID are written to info only here; gender, education and birth were stored as
        // they were picked.
        info.setName(etName.getText().toString().trim());
        info.setIdentifyNO(etId.getText().toString().trim());
        // Step 2 receives the whole info object, and finishing keeps this step off the back stack.
        navigator.openCertificationStep2(this, info, false);
        finish();

    }


    @OnClick({R.id.tv_next, R.id.tv_male, R.id.tv_female, R.id.tv_select_edu, R.id.tv_select_birth})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_next:
                submitForm();
                break;
            case R.id.tv_male:
                // Tapping the gender that is already selected does nothing; otherwise the two
                // buttons swap styles and info records 1.
                if (1 != info.getGender()) {
                    tvMale.setBackgroundResource(R.drawable.certification_gender_selected);
                    tvMale.setTextColor(0xFFFFFFFF);
                    tvFemale.setBackgroundResource(R.drawable.certification_gender_default);
                    tvFemale.setTextColor(ContextCompat.getColor(this, R.color.color_E5E5E5));
                    info.setGender(1);
                }

                break;
            case R.id.tv_female:
                // Mirrors the male case and records 2.
                if (2 != info.getGender()) {
                    tvFemale.setBackgroundResource(R.drawable.certification_gender_selected);
                    tvFemale.setTextColor(0xFFFFFFFF);
                    tvMale.setBackgroundResource(R.drawable.certification_gender_default);
                    tvMale.setTextColor(ContextCompat.getColor(this, R.color.color_E5E5E5));
                    info.setGender(2);
                }
                break;
            case R.id.tv_select_edu:
                // Built on the first tap and reused on later ones.
                if (educationDialog == null) {
                    educationDialog = new EduSelectDialog(this, (education, educationName) -> setEducationLevel(education, educationName));
                }
                educationDialog.show();
                break;
            case R.id.tv_select_birth:
                if (birthDatePicker == null) {
                    // The range runs from the start-time string resource to nowTime, captured when
                    // the screen opened; the date currently shown is passed as the initial
                    // selection.
                    birthDatePicker = new CustomDatePicker(this, time -> setBirthDate(time), getString(R.string.date_picker_start_time), nowTime);
                    birthDatePicker.setMode(2);
                    birthDatePicker.setLoop(false);
                }
                birthDatePicker.show(tvSelectBirth.getText().toString());
                break;
            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        if (exitDialog == null) {
            // Left leaves for login and finishes, discarding the form; right takes no action here,
            // so the user stays on the form.
            exitDialog = new ConfirmDialog(this, "是否放弃编辑内容?", new ConfirmDialog.DialogActionListener() {
                @Override
                public void onLeftClick() {
                    navigator.openLogin(CertificationStep1Activity.this, true);
                    finish();
                }

                @Override
                public void onRightClick() {

                }
            });
        }
        exitDialog.show();
    }
}
