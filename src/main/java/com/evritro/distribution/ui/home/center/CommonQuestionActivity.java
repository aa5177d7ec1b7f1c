/*
 * Shows a help screen of five question headers in a RecyclerView, each of which expands to show
 * its group of answer rows when tapped. onCreate sets the layout and binds views, then
 * initInjector builds the header list, builds the answer groups and hands the header list to the
 * adapter. A header's count value is an index into questionGroups, so a tap on a header inserts
 * that group's rows just below it or removes them again. Each item's number picks how clicks treat
 * the row: 1 for headers, 2 for answers, 3 for fixed text.
 */
package com.evritro.distribution.ui.home.center;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritro.distribution.R;
import com.evritro.distribution.ui.base.BaseTitleActivity;
import com.evritro.distribution.ui.home.center.adapter.CommonQuestionListAdapter;
import com.evritro.distribution.ui.selection.SelectableItem;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommonQuestionActivity extends BaseTitleActivity {


    @BindView(R.id.rvCommonQuestion)
    RecyclerView rvCommonQuestion;

    CommonQuestionListAdapter adapter;
    /**
     * Header rows shown when the screen opens; the adapter is built over this list, so it must be
     * filled before the adapter is constructed.
     */
    private List<SelectableItem> questions;
    /**
     * Index i holds the rows for the header whose count is i; the order of the add calls in
     * loadQuestionGroups alone sets this mapping.
     */
    List<List<SelectableItem>> questionGroups = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        StatusBarUtil.setTranslucent(this);
        setContentView(R.layout.activity_common_question_m);
        showTitle(getString(R.string.help_question_title));
        setBackVisible(true);
        setActionBarVisible(true);
        // Binding must follow setContentView so rvCommonQuestion resolves, and initInjector must
        // come after it because it uses that view.
        ButterKnife.bind(this);
        initInjector();
    }


    // Type 1 rows are group headers that expand or collapse their group; type 3 rows ignore clicks.
    final void onQuestionClick(BaseQuickAdapter quickAdapter, View view, int position) {
        CommonQuestionListAdapter adapter = this.adapter;
        // Position is read against the current data, which already includes any expanded rows, so
        // it stays correct after earlier inserts.
        SelectableItem selectedItem = (SelectableItem) adapter.getData().get(position);
        if (3 == selectedItem.getNumber()) {
            return;
        }
        if (1 == selectedItem.getNumber()) {
            // A checked header is currently expanded; removeAll drops the same item objects that
            // the insert branch added earlier.
            if (selectedItem.isChecked() && selectedItem.getCount() >= 0) {
                adapter.getData().removeAll(questionGroups.get(selectedItem.getCount()));
            } else {
                // For example, tapping the unexpanded third header at position 2 with count 2
                // inserts the seven rows of group 2 at positions 3 to 9, pushing the later headers
                // down.
                adapter.getData().addAll(position + 1, questionGroups.get(selectedItem.getCount()));
            }
        }
        // Toggling after changing the list means the next tap on this header takes the other
        // branch; answer rows (number 2) are toggled too, without any list change.
        selectedItem.toggle();
        // A full refresh is used because an insert or removal shifts the positions of every row
        // after the header.
        adapter.notifyDataSetChanged();
    }


    private void initInjector() {
        // Must run before the adapter is created, since the adapter receives questions.
        bindClickListeners();
        // Fills questionGroups so header counts 0 to 4 have a group to look up on the first tap.
        loadQuestionGroups();
        adapter = new CommonQuestionListAdapter(this,
                R.layout.item_common_question_m, questions);

        rvCommonQuestion.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(rvCommonQuestion);
        // Clicks go to onQuestionClick, which changes adapter.getData() in place.
        adapter.setOnItemClickListener(this::onQuestionClick);
    }

    private void bindClickListeners() {
        questions = new ArrayList<>();
        // Number 1 marks a header; the last argument is its index into questionGroups, running 0
        // to 4 in order here.
        questions.add(new SelectableItem("一、异常业务流程行为准则及话术有哪些？", null,
                1, 0));
        questions.add(new SelectableItem("二、错货、漏货应该怎样和客户交流？", null,
                1, 1));
        questions.add(new SelectableItem("三、在客户处时应该怎么做？", null,
                1, 2));
        questions.add(new SelectableItem("四、骑手工作中遇到的问题有哪些？", null,
                1, 3));
        questions.add(new SelectableItem("五、联系我们", null,
                1, 4));

    }

    private void loadQuestionGroups() {
        //异常业务流程行为准则及话术参考
        List<SelectableItem> questionServices = new ArrayList<>();
        // Answer rows use number 2 and count -1; the count is never read for them, because only
        // the header branch indexes questionGroups.
        questionServices.add(new SelectableItem("1.当商户货品售完",
                "①　与客户电话沟通：“您好，我是果蔬汇配送员，实在不好意思，您预订的XXX货品商户已经卖完了，"+
                        "您看您是取消这个订单重新下单还是我给您报几个同等价位的货品，您挑选一下有没有中意的我给您换一个？”\n" +
                        "②　如果客户不同意换货，礼貌对客户说：“好的，不好意思耽误您正常用餐了，欢迎您再使用果蔬汇APP。”\n" +
                        "③　如果客户同意换货，向客户报几个同等价位的货品，以便客户选择，待确定后告知客户：“好的，给您换成XXX，大概XX时间能送到，请您保持电话畅通，谢谢！”",
                2, -1));
        questionServices.add(new SelectableItem("2.出货太慢（超30分钟）",
                "①先与商户联系询问大概出货时间，对商户礼貌的说：“您好！您能跟我说一下出货的大概时间么，我好联系客户别让客户等着急了，辛苦您了。然后电话联系客户，让客户心里有个准备，对客户“您好，我是果蔬汇配送员，很抱歉，刚刚您订的商品，商户这边现在有点忙，您的商品会有一定延迟，我会尽快催，这边拣好货我会第一时间给您送过去，预计在XX左右时间能给您送到，请您谅解。",
                2, -1));
        // First group added, so it is index 0 and matches the header whose count is 0.
        questionGroups.add(questionServices);

        //联系客户行为准则及话术参考
        List<SelectableItem> questionGroup2 = new ArrayList<>();
        // Number 3 rows have no title and ignore clicks, so this single row can neither toggle nor
        // expand anything.
        questionGroup2.add(new SelectableItem(null, "在验货的过程中发现错货、漏货的情况，礼貌的与商户沟通：“您好，麻烦帮忙看一下，这个货好像不对，请您核对一下，谢谢”",
                3, -1));
        questionGroups.add(questionGroup2);

        //在客户处时应该怎么做
        List<SelectableItem> questionGroup3 = new ArrayList<>();
        questionGroup3.add(new SelectableItem("1配送延迟",
                "①　首先向客户主动，热情，面带微笑地道歉；\n②　虚心接受客户批评，禁止还口狡辩，要极力安抚顾客情绪 “对不起，由于xxx原因，给您送晚了，实在抱歉，下次我一定注意。”",
                2, -1));

        questionGroup3.add(new SelectableItem("2电话打不通",
                "通过APP给客户发短信进行提醒，配送员发完短信后可等待5分钟（为了不影响给其他客户配送，等待时间不能超过5分钟）若客户还未联系配送员，联系站长说明情况，听从站长指示。",
                2, -1));

        questionGroup3.add(new SelectableItem("3客户不方便取货",
                "①　在电话里与客户协商，把货品放在何处，客户方便的时候自己取；\n②　客户如果很短时间内可以来取货，与客户协商具体取货时间并等待客户；\n③　客户说很长时间不方便取货，则说：“如果您现在不方便取货，那您方便的时候联系我，我尽快给您送去，谢谢！”。",
                2, -1));

        questionGroup3.add(new SelectableItem("4商品损坏",
                "①　未见到客户前，要对商品进行简单处理，如将损坏的商品单独放置，更换包装袋进行补救性操作，同时向站长和客服报备。\n②　见到客户后礼貌的与客户进行沟通：“很抱歉，路上颠簸，造成商品损坏了，如果您不急的话我再帮您重新送一份过来”",
                2, -1));

        questionGroup3.add(new SelectableItem("5漏货、错货",
                "先向客户道歉，并询问客户是想申请退款还是要补货/换货，引导给客户补货：“实在对不起，由于我的疏忽，给您拿错货/漏货了，给您带来了不便，您看这样行么，我立刻帮您回去取/重新取一份，以最快的速度给您送过来。”",
                2, -1));

        questionGroup3.add(new SelectableItem("6地址不对、难找",
                "主动电话联系客户：“您好，我是果蔬汇配送员，实在不好意思没有找到您标注的配送地址，问下您的地址该怎么走，我立刻帮您送到！谢谢！”",
                2, -1));

        questionGroup3.add(new SelectableItem("7客户无理由退货",
                "①联系站长，听从站长指示。(拍照留证)\n②配送员不得强行要求客户收货，不得打骂客户；",
                2, -1));
        // Added third, giving index 2, which the header with count 2 expands.
        questionGroups.add(questionGroup3);

        //骑手工作中遇到的问题及解决方法
        List<SelectableItem> questionGroup4 = new ArrayList<>();
        questionGroup4.add(new SelectableItem("1．问：我可以自己取消订单吗？",
                "答：如果您因为自身原因需要取消订单，可自行在APP上操作取消，但需要提醒您，接单1分钟后取消将在2个小时内无法接单，且扣除相应的罚金。个人订单扣除15元，普通订单扣除10元。建议您接单后不要轻易取消订单，对自己的订单负责，尽量配送完成。",
                2, -1));

        questionGroup4.add(new SelectableItem("2．问：货送到了，收货人不在怎么办？",
                "答：您好，如您已抵达收货地点，请先确认是否有收获人的家人、邻居、同事或者前台可以代收货品：1.有人代收—须发短信给收货人，并注明无法联系到收货人的原因及代收人信息。2.无人代收你—请务必在原地等待至少10分钟，等待期间须联系收货人至少3次，如仍联系不上，可致电商家或发件人告知具体情况，获得商家或发件人同意后骑士可点击完成订单。如商家或发件人要求送还商品，则需送还商品。",
                2, -1));

        questionGroup4.add(new SelectableItem("3．问：我想换一个手机号，该怎么办？",
                "答：如果您需要更改手机号码，可以在APP上点击侧边栏—“设置”—“更改手机号码”，自行操作修改。",
                2, -1));

        questionGroup4.add(new SelectableItem("4．问：取货时上传小票失败怎么办？",
                "答：首先请检查网络是否良好，若您当前连接了WIFI，建议断开后使用手机数据流量重新上传，您也可以先拍照，到网络较好的地方上传或尝试退出重启软件。如仍然无法上传，请联系客服报备并及时完成订单配送，平台核实后会为您处理。",
                2, -1));

        questionGroup4.add(new SelectableItem("5．问：我已提交了资料，审核需要多久？",
                "提交资料后平台会在48小时内进行审核，请耐心等待。等待期间您可以参加在线培训，提前了解配送流程。您可以在“个人中心”—“身份认证”处，关注审核状态变动，或者随时关注短信提醒。",
                2, -1));

        questionGroup4.add(new SelectableItem("6．问：我的服务分好像扣得不太对？",
                "答：在个人中心的服务分页面的规则说明里有针对各项服务分扣罚的标准，建议您自行查询了解。系统会根据违规内容扣除相应服务分，您可以通过查看服务分扣分记录得知自己的扣分原因。若对扣分存在异议，可通过联系城市站或者致电客服申诉，但凡申诉成功，会对您进行服务分补回。",
                2, -1));

        questionGroup4.add(new SelectableItem("7．问：送到了之后，顾客改地址了？",
                "答：送达后若顾客临时更改地址，距离较近的情况下，建议您帮忙配送完订单。若距离相差较远，您可与商家协商配送或说明情况后完成订单，但需将餐品送回商家。",
                2, -1));

        questionGroup4.add(new SelectableItem("8．问：为什么有些类型的订单我不能接？",
                "答：您好，接每一种订单都有相应的要求和条件。①培训要求：相应类型的订单都需要在骑士学院通过相应的培训。例如京东到家的订单必须通过京东到家的培训。②押金要求：除京东到家商城订单外，需充值300押金。京东商城订单需充值500押金。③装备要求：部分特殊要求的订单需要您具有所需装备的达达商城购买记录。④健康证要求：在上海接餐饮订单需上传健康证。⑤京东商城的订单还需要参加京东商城招募培训并绑定站点。您可以联系城市站人员咨询站点位置。",
                2, -1));

        questionGroup4.add(new SelectableItem("9．问：个人订单，拿不到收货码怎么办？",
                "答：①收件人在场—您可点击重发收件人。\n②联系不上收件人，但有代收人可协助收件—电话联系发货人，向发货人索要收货码。\n③收货人及发件人均联系不上—拨打客服电话，并告知具体情况。",
                2, -1));

        questionGroup4.add(new SelectableItem("10.问：到家订单，取货扫码失败怎么办？",
                "答：京东到家订单如取货过程中扫码失败，可以手动输入条码或二维码下方的完整编码完成取货，同时核实确认所扫码的小票是你所接订单的小票。",
                2, -1));
        // Index 3, used by the fourth header.
        questionGroups.add(questionGroup4);


        //联系我们
        List<SelectableItem> questionGroup5 = new ArrayList<>();
        // Another number 3 row, shown as plain text under the last header.
        questionGroup5.add(new SelectableItem(null, "果蔬汇客服全国客服统一服务电话：400-000-0000",
                3, -1));

        // Index 4 completes the five groups; a header with a count of 5 or more would have no
        // group to look up.
        questionGroups.add(questionGroup5);
    }
}
