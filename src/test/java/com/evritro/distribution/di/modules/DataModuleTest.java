/*
 * Reads JSON with the Moshi that DataModule provides, without any Android runtime. The envelope
 * adapter is built for ResponseParser parameterized with IndexMessage, so data is read as an
 * IndexMessage. A separate Date adapter from the same Moshi checks the date text layout in both
 * directions.
 */
package com.evritro.distribution.di.modules;

import com.evritro.distribution.model.ResponseParser;
import com.evritro.distribution.model.order.IndexMessage;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import org.junit.Test;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The envelope read with the app's Moshi (JsonSafeAdapter, DateAdapter).
 */
public class DataModuleTest {
    private final Moshi moshi = new DataModule().provideMoshi();
    private final JsonAdapter<ResponseParser<IndexMessage>> envelope =
            moshi.adapter(Types.newParameterizedType(ResponseParser.class, IndexMessage.class));

    @Test
    public void readsEnvelopeAndItsData() throws Exception {
        // "fresh":3 comes back from getFresh as Integer 3.
        ResponseParser<IndexMessage> reply = envelope.fromJson("{\"code\":200,\"msg\":\"ok\",\"data\":{\"fresh\":3}}");
        assertEquals(200, reply.getCode());
        assertEquals("ok", reply.getMsg());
        assertEquals(Integer.valueOf(3), reply.getData().getFresh());
    }

    @Test
    public void nullCodeReadsAsZeroAndFails() throws Exception {
        // A null code does not throw; it reads as 0, and isFail counts 0 as a failure.
        ResponseParser<IndexMessage> reply = envelope.fromJson("{\"code\":null,\"msg\":\"m\"}");
        assertEquals(0, reply.getCode());
        assertTrue(reply.isFail());
    }

    @Test(expected = JsonDataException.class)
    public void malformedFieldIsJsonDataException() throws Exception {
        // A string where the number field fresh expects a number fails the whole read with
        // JsonDataException rather than giving null.
        envelope.fromJson("{\"code\":200,\"data\":{\"fresh\":\"many\"}}");
    }

    @Test
    public void datesUseTheServerLayout() throws Exception {
        JsonAdapter<Date> dates = moshi.adapter(Date.class);
        // The layout is year-month-day, a space, then hour:minute:second; writing the parsed Date
        // back gives the same text, so nothing is lost.
        Date date = dates.fromJson("\"2019-05-06 07:08:09\"");
        assertEquals("\"2019-05-06 07:08:09\"", dates.toJson(date));
    }

    @Test(expected = JsonDataException.class)
    public void dateInAnotherLayoutIsJsonDataException() throws Exception {
        // Day/month/year text is rejected with JsonDataException rather than read some other way.
        moshi.adapter(Date.class).fromJson("\"06/05/2019\"");
    }
}
