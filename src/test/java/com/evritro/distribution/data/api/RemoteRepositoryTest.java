/*
 * Checks the request line each ApiService method sends, using a Retrofit built by TestNetwork and
 * pointed at a MockWebServer that answers every request with the same success envelope. setUp
 * installs the dispatcher and starts the server before building the ApiService, and tearDown calls
 * TestNetwork.reset and shuts the server down after each test. Each test passes fixed sample
 * arguments (id "42", page 1, size 10 and so on) and compares the recorded method plus path and
 * query in the order the calls were made, so each call must produce exactly one request. The last
 * test checks the JSON body rather than the request line.
 */
package com.evritro.distribution.data.api;

import android.app.Application;

import com.evritro.distribution.di.modules.TestNetwork;
import com.evritro.distribution.model.center.CertificationInfoParser;
import com.evritro.distribution.model.center.FeedbackInfoParser;
import com.evritro.distribution.model.income.SetPasswordParser;
import com.evritro.distribution.model.income.ValidateCodeParser;
import com.evritro.distribution.model.order.NfcDataParser;
import com.evritro.distribution.model.order.TagOutOfStackParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Every call a screen makes on ApiService reaches the endpoint its job needs, with the arguments
 * it passes in the right query, path or body places.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteRepositoryTest {
    /**
     * Records every request in arrival order, so takeRequest hands them back one by one.
     */
    private final MockWebServer server = new MockWebServer();
    private ApiService api;
    /**
     * One shared map used as the body for every method that takes a map; only
     * postBodyCarriesTheCallersMap checks what a body contains.
     */
    private final Map<String, String> body = Collections.singletonMap("k", "v");

    @Before
    public void setUp() throws Exception {
        // A dispatcher rather than enqueued replies, so any number of requests all get an answer;
        // code 200 with no data is enough for each call to complete without error.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\"}");
            }
        });
        server.start();
        // The server must already be started here, since the Retrofit is built from the running
        // server.
        api = TestNetwork.apiService(TestNetwork.retrofit(RuntimeEnvironment.getApplication(), server));
    }

    @After
    public void tearDown() throws Exception {
        TestNetwork.reset();
        server.shutdown();
    }

    /**
     * assertComplete runs straight after test() without waiting, so the call must already have
     * finished. takeRequest then waits at most one second and returns null if nothing arrived;
     * assertNotNull reports that under the expected line, which names the failing endpoint. The
     * comparison is an exact string, so query parameter order and encoding both count, e.g. "GET"
     * + " " + "/deliver/order/rethrow/7?psDeliverId=42".
     */
    private void check(String expected, Observable<?> call) throws InterruptedException {
        call.test().assertNoErrors().assertComplete();
        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertNotNull(expected, request);
        assertEquals(expected, request.getMethod() + " " + request.getPath());
    }

    /**
     * Only the path is given; POST bodies are not compared here.
     */
    private void checkPost(String path, Observable<?> call) throws InterruptedException {
        check("POST " + path, call);
    }

    @Test
    public void loginCertificationAndTraining() throws Exception {
        // Methods taking a map are POSTs; the values in body are not part of the check.
        checkPost("/deliver/deliveryman/login", api.login(body));
        check("GET /deliver/deliveryman/identifyCode?phoneNumber=138", api.getVeriCode("138"));
        checkPost("/deliver/deliveryman/validateMobilephone", api.checkVeriCode(body));
        checkPost("/deliver/deliveryman/loginPassword", api.resetPassword(body));
        check("GET /globalpt/apps/latestVersion?bundle=pkg&platform=1", api.getVersionInfo("pkg", 1));
        checkPost("/deliver/authentication/deliverymanInfo", api.submitCertification(new CertificationInfoParser()));
        // Arguments map to query names in call order: "42", 1, 10, 1 become psDeliverId,
        // pageNumber, pageSize and types.
        check("GET /deliver/trainCourse/list?psDeliverId=42&pageNumber=1&pageSize=10&types=1", api.getCourseList("42", 1, 10, 1));
        // Both arguments go into the path, the course number first, then the "42" id.
        check("GET /deliver/trainCourse/c9/42", api.getCourseDetail("c9", "42"));
        check("GET /deliver/trainCourse/apply?courseNo=c9&psDeliverId=42", api.signUpCourse("c9", "42"));
        check("GET /deliver/deliveryman/clientId?psDeliverApplyId=42&clientId=r1", api.bindClientId("42", "r1"));
        check("GET /deliver/deliveryman/personStatus/42", api.getPersonStatus("42"));
        // getRemainCount takes only the id; type=3 is added without coming from the caller.
        check("GET /globalpt/platform/accessStat?accessId=42&type=3", api.getRemainCount("42"));
    }

    @Test
    public void orders() throws Exception {
        check("GET /deliver/order/list?psDeliverId=42&status=5&pageNumber=1&pageSize=10", api.getOrderHistory("42", 5, 1, 10));
        check("GET /deliver/order/unusualOrder?psDeliverId=42&pageNumber=1&pageSize=10", api.getOrderRecords("42", 1, 10));
        check("GET /deliver/order/forPickup?psDeliverId=42&pageNumber=1&pageSize=10", api.getRecords("42", 1, 10));
        check("GET /deliver/order/superscript?psDeliverId=42&status=1", api.getIndexMessage("42", 1));
        // The long 7L order id goes into the path and the id "42" into the query.
        check("GET /deliver/order/receiveOrder/7?psDeliverId=42", api.receiveOrder(7L, "42"));
        // updateOrderStatus and updateSelfTakeStatus differ in path and in the reason's query
        // name: extCause versus exceptionCause.
        check("GET /deliver/order/orderStatus/7?psDeliverId=42&status=4&extCause=r", api.updateOrderStatus(7L, "42", 4, "r"));
        check("GET /deliver/order/pointsOrderStatus/7?psDeliverId=42&status=3&exceptionCause=r", api.updateSelfTakeStatus(7L, "42", 3, "r"));
        check("GET /deliver/order/rethrow/7?psDeliverId=42", api.rethrow(7L, "42"));
        check("GET /deliver/order/viewOrder/7?psDeliverId=42&orderType=1", api.getOrderDetail(7L, "42", 1));
        check("GET /deliver/order/goodsDetail/7?psDeliverId=42&orderType=1", api.getProductDetail(7L, "42", 1));
        // searchOrders puts the search text "F1" into the path, not the query.
        check("GET /deliver/search/F1?psDeliverId=42", api.searchOrders("F1", "42"));
        check("GET /deliver/order/pickGoods?psDeliverId=42&coSubOrderId=8", api.bindDevice("42", 8L));
        check("GET /deliver/order/pointsPickGoods?psDeliverId=42&expressId=E1", api.pointsPickGoods("42", "E1"));
        // Methods taking a parser object are POSTs too; an empty parser is enough to check the
        // route.
        checkPost("/deliver/order/tagOutOfStock", api.tagOutOfStack(new TagOutOfStackParser()));
        check("GET /deliver/order/tagStallOvertime?psDeliverId=42&expressId=7&shopId=s1", api.tagStallOvertime("42", "7", "s1"));
    }

    @Test
    public void fridge() throws Exception {
        check("GET /deliver/myCenter/getFridge?bluetooth=bt", api.getFridgeNf("bt"));
        check("GET /deliver/order/getFridge", api.getFridge());
        checkPost("/deliver/order/saveFridgeArg", api.saveFridgeSettings(body));
        // updateGoodsState reaches the same orderStatus path as updateOrderStatus but sends
        // useCycle and lockSup instead of a reason.
        check("GET /deliver/order/orderStatus/7?psDeliverId=42&status=2&useCycle=5&lockSup=6", api.updateGoodsState(7L, "42", 2, 5, 6));
        checkPost("/deliver/order/saveFridgeNFC", api.uploadNfcData(new NfcDataParser()));
    }

    @Test
    public void personalCentre() throws Exception {
        check("GET /deliver/myCenter?deliverId=42", api.getPersonalInfo("42"));
        checkPost("/deliver/myCenter/updatePersonStatus", api.updatePersonStatus(body));
        check("GET /deliver/myCenter/messages?deliverId=42&pageNumber=1&pageSize=10", api.getMessages("42", 1, 10));
        // The rating and negative endpoints take the same arguments but send them in a different
        // query order (arrivalTime before deliverId on negative), and the exact string comparison
        // checks that order.
        check("GET /deliver/myCenter/rating?deliverId=42&arrivalTime=2019-05&pageNumber=1&pageSize=10", api.getComments("42", "2019-05", 1, 10));
        check("GET /deliver/myCenter/negative?arrivalTime=2019-05&deliverId=42&pageNumber=1&pageSize=10", api.getPunishRecords("42", "2019-05", 1, 10));
        check("GET /deliver/myCenter/viewMore?objId=o1&orderId=c1", api.getBadCommentMore("o1", "c1"));
        check("GET /deliver/myCenter/help/warden?psDeliverId=42", api.getWardenTel("42"));
        // The id goes into the path while the feedback object is the body.
        checkPost("/deliver/myCenter/help/feedback/42", api.submitFeedback("42", new FeedbackInfoParser()));
        check("GET /deliver/deliveryman/loginout?psDeliverId=42&token=t", api.logout("42", "t"));
        // A slash inside a query value is percent-encoded: "images/a.jpg" is sent as
        // images%2Fa.jpg.
        check("GET /deliver/myCenter/setting/changeHeader?deliverId=42&headerUrl=images%2Fa.jpg", api.updateAvatar("42", "images/a.jpg"));
        check("GET /deliver/myCenter/verifyMobileno?psDeliverId=42&mobileno=138", api.verifyMobile("42", "138"));
        check("GET /deliver/myCenter/bindPhone?psDeliverId=42&mobileno=138&code=1234", api.bindPhone("42", "138", "1234"));
        check("GET /deliver/myCenter/income?deliverId=42&arriveTime=2019-05&type=1&pageNumber=1&pageSize=10", api.getIncomeList("42", "2019-05", 1, 1, 10));
    }

    @Test
    public void walletCardsAndInvites() throws Exception {
        // getAccountStatus and getWalletManager hit the same endpoint with the same query.
        check("GET /deliver/myCenter/walletManager?psDeliverId=42", api.getAccountStatus("42"));
        check("GET /deliver/myCenter/walletManager?psDeliverId=42", api.getWalletManager("42"));
        check("GET /deliver/myCenter/isRealName?psDeliverId=42", api.checkRealName("42"));
        check("GET /deliver/myCenter/myAccount/bankCard?psDeliverId=42", api.getCards("42"));
        check("GET /deliver/myCenter/myAccount/bankCardInfo?cardNumber=6222", api.verifyCardInfo("6222"));
        checkPost("/deliver/myCenter/myAccount/bankCardVerify", api.checkCardInfo(body));
        checkPost("/deliver/myCenter/myAccount/bindCardSendCode", api.requestCode(body));
        // bindBankCard and validateCode below share the validateCode path, one taking a map and
        // the other a parser.
        checkPost("/deliver/myCenter/myAccount/validateCode", api.bindBankCard(body));
        check("GET /deliver/myCenter/myAccount/sendCode?mobileno=138", api.sendVeriCode("138"));
        checkPost("/deliver/myCenter/myAccount/unbindBankcard", api.unbindCard(body));
        check("GET /deliver/myCenter/myAccount/toCashInfo?psDeliverId=42&flag=2", api.getCashInfo("42", 2));
        // Long amounts pass through as plain digits: 1000L and 2L become cash=1000 and poundage=2.
        check("GET /deliver/myCenter/myAccount/confirmCash?psDeliverId=42&accountType=2&bankCard=6222&cash=1000&poundage=2", api.getWithdrawCharge("42", 2, "6222", 1000L, 2L));
        checkPost("/deliver/myCenter/myAccount/inputPsw", api.withdraw(body));
        check("GET /deliver/myCenter/deposit?psDeliverId=42&pageNumber=1&pageSize=10", api.getDeposits("42", 1, 10));
        check("GET /deliver/myCenter/bonusPool?beginTime=a&endTime=b&types=1&psDeliverId=42", api.getBonusPool("a", "b", 1, "42"));
        checkPost("/deliver/myCenter/myAccount/setPassword", api.setPassword(new SetPasswordParser()));
        checkPost("/deliver/myCenter/myAccount/validateCode", api.validateCode(new ValidateCodeParser()));
        // sendCode adds type to the query that sendVeriCode sends alone.
        check("GET /deliver/myCenter/myAccount/sendCode?mobileno=138&type=1", api.sendCode("138", 1));
        check("GET /deliver/account/myIncome?psDeliverId=42", api.getMyIncome("42"));
        check("GET /deliver/account/deliverIncome?psDeliverId=42&pageNumber=1&pageSize=1000", api.getDeliverIncome("42", 1, 1000));
        check("GET /deliver/account/stationIncome?psDeliverId=42", api.getStationIncome("42"));
        // The share count 3 becomes a path segment.
        check("GET /globalpt/platform/inviteStat/3", api.reportShare(3));
    }

    @Test
    public void postBodyCarriesTheCallersMap() throws Exception {
        // This test makes only one request, so the untimed takeRequest below gets exactly this
        // one.
        api.unbindCard(Collections.singletonMap("cardNo", "6222")).test().assertNoErrors();
        // The map is written as a JSON object with key and value as given: {"cardNo":"6222"}.
        assertEquals("{\"cardNo\":\"6222\"}", server.takeRequest().getBody().readUtf8());
    }
}
