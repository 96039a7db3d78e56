/*
 * Lists brands, each row showing a brand name and a logo loaded with Glide; a tap on a row opens
 * SearchActivity with that brand's id. The host ShopClassificationActivity serves as context for
 * inflating, for Glide and for starting the search screen.
 */
package hk.m4s.chain.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.goods.SearchActivity;
import hk.m4s.chain.ui.goods.ShopClassificationActivity;
import hk.m4s.chain.ui.model.FlashSaleModel;

import java.util.List;

public class ItemClassificationAdapter extends BaseAdapter {

    public List<FlashSaleModel.ListBean> items;
    int selectNums = 0;
    private ShopClassificationActivity context;

    public ItemClassificationAdapter(ShopClassificationActivity context, List<FlashSaleModel.ListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns a freshly built row view rather than the bean, and each call inflates a new
        // view.
        return getView(position, null, null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_classification, null);
            holder = new ViewHolder();
            holder.order_shop_name = (TextView) convertView.findViewById(R.id.order_shop_name);
            holder.order_shop_img = (ImageView) convertView.findViewById(R.id.order_shop_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (items != null) {
            FlashSaleModel.ListBean bean = items.get(position);
            // Name and logo both come from the bean at this position. Glide errors are printed and
            // skipped, so one bad logo does not abort the bind.
            holder.order_shop_name.setText(bean.getBrandName());
            try {
                Glide.with(context)
                        .load(bean.getBrandLogo())
                        .asBitmap()
                        .into(holder.order_shop_img);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A new listener is set on every bind and captures this call's position, so a recycled
        // view always opens the brand of the row it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlashSaleModel.ListBean brand = items.get(position);
                Intent intent = new Intent(context, SearchActivity.class);
                // Both extras travel as strings; the numeric bid is turned into text by
                // concatenation, so 42 becomes "42".
                intent.putExtra("type","2");
                intent.putExtra("brandId",brand.getBid()+"");
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holds the row's name and logo views, found once when the row is inflated.
     */
    private class ViewHolder {
        TextView order_shop_name;
        ImageView order_shop_img;
        Button cancle_order;
        Button pay_btn;
    }
}
