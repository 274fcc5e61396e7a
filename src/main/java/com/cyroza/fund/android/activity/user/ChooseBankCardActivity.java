/*
 * Shows the user's bank cards in a list and returns the tapped card to the calling screen. The
 * caller passes a string list under "bankNameBankNo" and the index to highlight under
 * "choosePosition". Each list entry joins a name, a card number and a code with '&', and the first
 * four characters of the code pick the icon. initView reads the list and binds the views, and
 * initData sets the adapter and the click handler. A tap sends the name, the card number and the
 * four-character code back with RESULT_OK, then finishes.
 */
package com.cyroza.fund.android.activity.user;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChooseBankCardActivity extends BaseActivity implements View.OnClickListener {


    private ListView mListView;
    private LinearLayout ll_back;
    private TextView tv_title;
    private List<String> list;
    private List<String> keys = new ArrayList<>();
    private List<Integer> values = new ArrayList<>();
    private HashMap<String, String> mMap = new HashMap<>();
    /**
     * Defaults to 0, so the first card is highlighted when the intent carries no index.
     */
    int choosePosition = 0; // 当前选中卡在列表中的位置
    private int resultCode_chooseBankCard = 2;

    @Override
    protected void initView() {
        setContentView(R.layout.fund_activity_choose_bank_card);
        mListView = (ListView) findViewById(R.id.listview_bankcard);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("选择银行卡");
        StatusBarUtil.setColor(this, getResources().getColor(R.color.gray), 0);
        StatusBarUtil.StatusBarLightMode(this, true);//将文字变为黑色

        // getCount treats a missing list as empty, but getView and the click handler index into it
        // directly.
        list = getIntent().getExtras().getStringArrayList("bankNameBankNo");
    }

    @Override
    protected void initData() {
        // This uses mListView, so initView must already have run. The adapter keeps its own copy
        // of choosePosition, so changing this field later does not move its highlight.
        Intent intent = getIntent();
        if (intent != null)
            choosePosition = intent.getIntExtra("choosePosition", 0);

        mListView.setAdapter(new MyAdapter(choosePosition));

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getChildCount counts only the rows on screen, not every item. So only the
                // visible rows are reset to white before the tapped row is marked red, which shows
                // feedback just before finish closes the screen.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    parent.getChildAt(i).findViewById(R.id.layout_selector_background)
                            .setBackgroundResource(R.drawable.shape_white_bg);
                }
                view.findViewById(R.id.layout_selector_background)
                        .setBackgroundResource(R.drawable.shape_red_bg);

                Intent intent = new Intent();
                // The caller gets the list index under choosePosition_key, the same kind of index
                // this screen reads from choosePosition.
                intent.putExtra("choosePosition_key", position);
                // 每项格式：银行名称&卡号&银行编号
                String chooseBankName = list.get(position).split("&")[0];
                String chooseBankCard = list.get(position).split("&")[1];
                // This parses the same way as getView: the entry "Name&1234567890&01020000" gives
                // "Name", "1234567890" and "0102". An entry with fewer than three '&' parts, or
                // with a code shorter than four characters, throws here.
                String chooseBankNo = list.get(position).split("&")[2].substring(0, 4);
                intent.putExtra("chooseBankName_key", chooseBankName);
                intent.putExtra("chooseBankCard_key", chooseBankCard);
                intent.putExtra("chooseBankNo_key", chooseBankNo);
                // The result and the extras are set before finish so that they are delivered to
                // the caller when this screen closes.
                setResult(RESULT_OK, intent);
                finish();

            }
        });
    }

    @Override
    protected void initListener() {
        ll_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        }
    }

    /**
     * Holds a row's child views in the row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    static class ViewHold {
        TextView tv_bank_name;
        TextView tv_bank_card_number;
        ImageView iv_bank_img;
        LinearLayout layout_selector_background;
    }

    /**
     * mChoosePosition is fixed when the adapter is built, so the red background in getView follows
     * it and not later taps.
     */
    class MyAdapter extends BaseAdapter {
        private int mChoosePosition;
        public MyAdapter(int choosePosition) {
            mChoosePosition = choosePosition;
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHold viewHold = null;
            View view = convertView;
            // A null convertView means a new row is inflated and a holder attached to it.
            // Otherwise the recycled row's holder is reused, and every field below is set again.
            if (convertView == null) {
                viewHold = new ViewHold();
                view = LayoutInflater.from(ChooseBankCardActivity.this).inflate(R.layout.fund_item_listview_bank_card, null);
                viewHold.tv_bank_name = (TextView) view.findViewById(R.id.tv_bank_name);
                viewHold.tv_bank_card_number = (TextView) view.findViewById(R.id.tv_bank_card_number);
                viewHold.iv_bank_img = (ImageView) view.findViewById(R.id.iv_bank_img);
                viewHold.layout_selector_background = (LinearLayout) view.findViewById(R.id.layout_selector_background);
                view.setTag(viewHold);
            } else {
                viewHold = (ViewHold) convertView.getTag();
            }



            // Each entry is split on '&' into a name, a card number and a code. Only the code's
            // first four characters are used.
            String chooseBankName = list.get(position).split("&")[0];
            String chooseBankCard = list.get(position).split("&")[1];
            String chooseBankNo = list.get(position).split("&")[2].substring(0, 4);
            /**
             * 设置银行卡图片
             */
            // Chooses the icon by the four-character code. A code with no matching case clears the
            // image view, so a recycled row does not keep the icon it showed before.
            switch (chooseBankNo) {
                case "0102":
                    viewHold.iv_bank_img.setImageResource(R.drawable.icon_bank_002);
                    break;
                case "0103":
                    viewHold.iv_bank_img.setImageResource(R.drawable.icon_bank_003);
                    break;
                case "0104":
                    viewHold.iv_bank_img.setImageResource(R.drawable.icon_bank_004);
                    break;
                case "0105":
                    viewHold.iv_bank_img.setImageResource(R.drawable.icon_bank_005);
                    break;
                case "0301":
                    viewHold.iv_bank_img.setImageResource(R.drawable.icon_bank_006);
                    break;
                case "0302":
                    viewHold.iv_bank_img.setImageResource(R.drawable.icon_bank_015);
                    break;
                case "0303":
                    viewHold.iv_bank_img.setImageResource(R.drawable.icon_bank_009);
                    break;
                case "0304":
                    viewHold.iv_bank_img.setImageResource(R.drawable.icon_bank_012);
                    break;
                case "0305":
                    viewHold.iv_bank_img.setImageResource(R.drawable.icon_bank_014);
                    break;
                case "0306":
                    viewHold.iv_bank_img.setImageResource(R.drawable.icon_bank_016);
                    break;
                case "0308":
                    viewHold.iv_bank_img.setImageResource(R.drawable.icon_bank_007);
                    break;
                case "0309":
                    viewHold.iv_bank_img.setImageResource(R.drawable.icon_bank_021);
                    break;
                case "0310":
                    viewHold.iv_bank_img.setImageResource(R.drawable.icon_bank_310);
                    break;
                case "0401":
                    viewHold.iv_bank_img.setImageResource(R.drawable.icon_bank_017);
                    break;
                case "0410":
                    viewHold.iv_bank_img.setImageResource(R.drawable.icon_bank_920);
                    break;
                case "1418":
                    viewHold.iv_bank_img.setImageResource(R.drawable.icon_bank_947);
                    break;
                default:
                    viewHold.iv_bank_img.setImageDrawable(null);
                    break;
            }

            // Keeps the last four characters: "1234567890" gives "7890", shown as "(尾号7890)". A
            // card number shorter than four characters makes substring throw.
            String chooseBankCardNumber = chooseBankCard.substring(chooseBankCard.length() - 4, chooseBankCard.length());


            viewHold.tv_bank_name.setText(chooseBankName);
            viewHold.tv_bank_card_number.setText("(尾号" + chooseBankCardNumber + ")");
            // Both branches set the background, so a recycled row never keeps the red highlight
            // from another position.
            if (position == mChoosePosition){
                viewHold.layout_selector_background.setBackgroundResource(R.drawable.shape_red_bg);
            } else {
                viewHold.layout_selector_background.setBackgroundResource(R.drawable.shape_white_bg);
            }
            return view;
        }
    }

}
