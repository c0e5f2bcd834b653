/*
 * Shows a searchable list of residential communities and returns the tapped one to the caller.
 * onCreate binds the views, attaches an adapter built over the list field and loads once with an
 * empty keyword. The search button reloads using whatever text has been typed. Each successful
 * response replaces the whole list, toggles the empty-state layout and refreshes the adapter.
 * Tapping a row puts list.get(position) into the result under the extra "bean" with RESULT_OK and
 * closes the screen.
 */
package com.alteria.water.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alteria.water.BaseActivity;
import com.alteria.water.R;
import com.alteria.water.adapter.DeliveryWaterCommunityAdapter;
import com.alteria.water.bean.DeliveryWaterCommunityBean;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UtilBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeliveryWaterCommunityActivity extends BaseActivity {

    /**
     * The page number sent with every request. This class never changes it, so every search
     * requests page 1.
     */
    private int page = 1;
    @BindView(R.id.delivery_water_community_content)
    EditText delivery_water_community_content;
    @BindView(R.id.delivery_water_community_search)
    TextView delivery_water_community_search;
    @BindView(R.id.delivery_water_community_rv)
    RecyclerView delivery_water_community_rv;
    @BindView(R.id.delivery_water_community_no_data)
    LinearLayout ivNoData;
    private DeliveryWaterCommunityAdapter communityAdapter;
    /**
     * Filled in place by each response. The click handler reads from it by row position.
     */
    private List<DeliveryWaterCommunityBean.DeliveryWaterCommunityDataDTO> list = new ArrayList<>();

    @Override
    public int setBaseView() {
        return R.layout.activity_delivery_water_community;
    }

    @Override
    public String setTitleText() {
        return "选择小区";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        communityAdapter = new DeliveryWaterCommunityAdapter(list, this);
        delivery_water_community_rv.setLayoutManager(new LinearLayoutManager(this));
        delivery_water_community_rv.setAdapter(communityAdapter);
        communityAdapter.setOnItemClickListener((view, position) -> {
            // The caller receives the chosen community under the key "bean" together with
            // RESULT_OK.
            setResult(RESULT_OK, new Intent().putExtra("bean", list.get(position)));
            finish();
        });
        // The first load runs before the user has typed anything, so it sends an empty keyword.
        getAddressListHttp();
        delivery_water_community_search.setOnClickListener(view -> getAddressListHttp());
    }

    private void getAddressListHttp() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("keyword", delivery_water_community_content.getText().toString());
        map.put("page", page + "");
        // the login token is left out of the log
        Logger.d("map", "keyword=" + map.get("keyword") + ", page=" + map.get("page"));
        OkgoUtils.upJson(MyUrl.houseList, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("地址列表", response.body());
                DeliveryWaterCommunityBean bean = new Gson().fromJson(response.body(), DeliveryWaterCommunityBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    // Clearing before addAll makes results from an earlier keyword never mix with
                    // new ones. For example, a search that returns zero items empties the list and
                    // shows ivNoData.
                    list.clear();
                    list.addAll(bean.getData());
                    if (list.size() == 0) {
                        ivNoData.setVisibility(View.VISIBLE);
                    } else {
                        ivNoData.setVisibility(View.GONE);
                    }
                    communityAdapter.notifyDataSetChanged();
                } else if (Contans.LOGIN_CODE2 == bean.getCode()) {
                    // LOGIN_CODE2 leaves the current list untouched and sends the user to log in
                    // again.
                    UtilBox.anewLogin(mContext);
                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network failure shows the generic error string and keeps the previous results
                // on screen.
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }
}
