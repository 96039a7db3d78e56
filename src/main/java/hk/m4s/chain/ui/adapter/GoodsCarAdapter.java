/*
 * Shows the rows of a shopping cart owned by GoodsCarActivity and turns taps on a row into changes
 * to that row plus calls back into the activity. A select tap flips the row's select flag between
 * "1" and "2", counts the selected rows again and reports the count through checkAll. A quantity
 * tap changes goods_number in the row, redraws, sends the new number through updateShop and then
 * calls the activity's update. Edit and delete taps pass the row's model to updateGoods and
 * deleteGoods.
 */
package hk.m4s.chain.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.utils.ToastUtil;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.goods.GoodsCarActivity;
import hk.m4s.chain.ui.model.GoodsCarModel;
import hk.m4s.chain.ui.service.GoodsSerive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class GoodsCarAdapter extends BaseAdapter {

    /**
     * Typed as the concrete activity because the row handlers call its methods: updateGoods,
     * deleteGoods, checkAll, update and findShopingByUser.
     */
    GoodsCarActivity context;
    /**
     * Count of selected rows, passed to checkAll. It is taken again from the rows on each select
     * toggle, because select-all and reloads change the rows without this adapter.
     */
    int counts;
    /**
     * The constructor replaces this with the caller's list; select and quantity taps change its
     * entries in place.
     */
    public List<GoodsCarModel.ListBean> list = new ArrayList<>();

    public GoodsCarAdapter(GoodsCarActivity context, List<GoodsCarModel.ListBean> list) {
        this.context = context;
        this.list = list;
        // Starts at the list size; each select toggle counts the selected rows again.
        this.counts = this.list.size();
        this.inflater = LayoutInflater.from(context);
    }

    LayoutInflater inflater;

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_goods_car, parent,
                    false);
            holder.order_shop_size = (TextView) convertView
                    .findViewById(R.id.order_shop_size);
            holder.car_shop_name = (TextView) convertView
                    .findViewById(R.id.car_shop_name);
            holder.order_shop_price = (TextView) convertView
                    .findViewById(R.id.order_shop_price);
            holder.order_shop_num = (TextView) convertView
                    .findViewById(R.id.order_shop_num);
            holder.order_shop_fan = (TextView) convertView
                    .findViewById(R.id.order_shop_fan);
            holder.user_img = (ImageView) convertView
                    .findViewById(R.id.order_shop_img);
            holder.car_shop_select = (ImageView) convertView
                    .findViewById(R.id.car_shop_select);
            holder.car_update = (Button) convertView
                    .findViewById(R.id.car_update);
            holder.car_delete = (Button) convertView
                    .findViewById(R.id.car_delete);

            holder.num_reduce = (Button) convertView
                    .findViewById(R.id.num_reduce);
            holder.num_add = (Button) convertView
                    .findViewById(R.id.num_add);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every clickable child gets its position again on each bind, and the handlers below read
        // it at tap time, so a recycled row acts on the row it shows now.
        holder.car_shop_select.setTag(position);
        holder.num_reduce.setTag(position);
        holder.num_add.setTag(position);
        holder.car_delete.setTag(position);
        holder.car_update.setTag(position);
        GoodsCarModel.ListBean model = list.get(position);
        holder.car_shop_name.setText(model.getGoods_name());
        holder.order_shop_price.setText(model.getAvcIntegral() + " AVC");
        holder.order_shop_num.setText(model.getGoods_number() + "");
        holder.order_shop_size.setText(model.getSpec_json());

        // getSelect() must not be null here; "1" shows the checked icon, and any other value shows
        // the unchecked one.
        if (model.getSelect().equals("1")) {
            holder.car_shop_select.setImageResource(R.mipmap.couponcheckd);
        } else {
            holder.car_shop_select.setImageResource(R.mipmap.couponcheck);
        }
        try {
            Glide.with(context).load(model.getImages()).asBitmap().into(holder.user_img);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.car_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag();
                GoodsCarModel.ListBean model = list.get(pos);
                context.updateGoods(model);
            }
        });
        holder.car_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag();
                GoodsCarModel.ListBean model = list.get(pos);
                context.deleteGoods(model);
            }
        });
        holder.car_shop_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag();
                GoodsCarModel.ListBean model = list.get(pos);
                // Counts the selected rows before the toggle and then adjusts by one. With rows
                // "1", "2", "1" and a tap on the second row, counts goes from 2 to 3.
                counts = 0;
                for (GoodsCarModel.ListBean row : list) {
                    if (row.getSelect().equals("1")) {
                        counts = counts + 1;
                    }
                }
                if (model.getSelect().equals("1")) {
                    counts = counts - 1;
                    // "2" marks an unselected row; rendering tests only for "1", so any other
                    // value also reads as unselected.
                    model.setSelect("2");
                } else {
                    counts = counts + 1;
                    model.setSelect("1");
                }
                list.set(pos, model);
                // The icon is redrawn before checkAll runs; checkAll receives the count after the
                // toggle and the tapped position.
                GoodsCarAdapter.this.notifyDataSetChanged();
                context.checkAll(counts, pos);
            }
        });
        holder.num_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag();
                GoodsCarModel.ListBean model = list.get(pos);

                // goods_number is parsed as an int, and a non-numeric value throws
                // NumberFormatException. From 1, a tap gives 0, which is clamped: a toast says the
                // minimum is 1 and the row stays at 1.
                int num = Integer.parseInt(model.getGoods_number()) - 1;
                if (num < 1) {
                    ToastUtil.toast(context, "数量最少为1");
                    model.setGoods_number(1 + "");
                    num = 1;
                } else {
                    model.setGoods_number(num + "");
                }
                list.set(pos, model);
                GoodsCarAdapter.this.notifyDataSetChanged();
                // The server is sent the value after clamping, so a tap at the minimum still sends
                // 1.
                updateShop(num + "", model);
                // update() is called once updateShop has returned; the server's answer is handled
                // only in the callback.
                context.update();
            }
        });
        holder.num_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag();
                GoodsCarModel.ListBean model = list.get(pos);

                // No upper limit is checked here: from 3, a tap sets and sends 4.
                int num = Integer.parseInt(model.getGoods_number()) + 1;

                model.setGoods_number(num + "");
                list.set(pos, model);
                GoodsCarAdapter.this.notifyDataSetChanged();
                updateShop(num + "", model);
                context.update();
            }
        });


        return convertView;
    }

    /**
     * Sends a new quantity for one cart row, identified by id, goods id and price id. userKey and
     * token come from shared preferences and default to "" when they are not stored. On failure
     * the server's message is shown and the cart reloads, so the rows show what the server kept.
     */
    public void updateShop(String number, GoodsCarModel.ListBean model) {

        // goodsNumber carries the new quantity as text, e.g. "4"; id, goodsId and goodsPriceId
        // identify the row to the server.
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", Constant.device_type);
        params.put("userKey", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        params.put("goodsNumber", number);
        params.put("goodsId", model.getGoods_id());
        params.put("goodsPriceId", model.getGoods_price_id());
        params.put("id", model.getId());
        GoodsSerive.updateColorOrSize(context, params, new ResponseCallback<GoodsCarModel>() {
            @Override
            public void onSuccess(GoodsCarModel goodsCarModel) {
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                ToastUtil.toast(context, msg);
                // Reloading the cart replaces the quantity the tap changed locally with the one
                // the server holds.
                context.findShopingByUser();
            }
        });
    }

    public static class ViewHolder {
        // 商品规格
        TextView order_shop_size;
        // 商品名
        TextView car_shop_name;
        // 商品价格
        TextView order_shop_price;
        // 商品数量
        TextView order_shop_num;
        // 商品返利
        TextView order_shop_fan;
        // 商品图片
        ImageView user_img;
        // 商品是否选择
        ImageView car_shop_select;
        // 更改规格
        Button car_update;
        // 商品删除
        Button car_delete;
        //数量加减
        Button num_reduce;
        Button num_add;
    }
}
