/*
 * Shows a list of address records in a ListView and lets each row open an edit screen, change its
 * state, or delete the entry. getView binds the model's name, phone and joined address parts, then
 * tags the three action views with the row position so their click listeners can find the model
 * again. The state listener rewrites the state of every row so that at most one row is left at
 * "2", then calls setState, which posts a change event and finishes the hosting Activity once the
 * server reports success. Deletion sends a request through deleteAdress and removes the row
 * locally at once, without waiting for the reply.
 */
package hk.m4s.chain.ui.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import dalrevel.utils.Constant;
import dalrevel.utils.SharedPreferencesUtils;
import dalrevel.zanetwork.core.ResponseCallback;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.event.AddressChageMessageEvent;
import hk.m4s.chain.ui.goods.AddAddressActivity;
import hk.m4s.chain.ui.model.AddressModel;
import hk.m4s.chain.ui.service.AddressService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class AddressListAdapter extends BaseAdapter {

    Bitmap bi = null;
    String flags;
    ListView listView;
    /**
     * Holds the caller's list by reference. The click handlers change states and remove entries in
     * place, so the caller's list changes with them.
     */
    public List<AddressModel> list;
    /**
     * Kept as an Activity rather than a plain Context because setState's success callback calls
     * finish() on it.
     */
    private Activity context;
    private LayoutInflater flater;
    private ProgressDialog progress;

    public AddressListAdapter(Activity context, List<AddressModel> list) {
        this.context = context;
        this.list = list;
        flater = LayoutInflater.from(context);
    }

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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = flater.inflate(R.layout.list_item_showaddress, null);
            holder.phone = (TextView) convertView.findViewById(R.id.user_phone);
            holder.address_ad = (TextView) convertView.findViewById(R.id.user_adrress);
            holder.marketname = (TextView) convertView.findViewById(R.id.shop_user_name);
            holder.shop_et = (TextView) convertView.findViewById(R.id.shop_et);
            holder.shop_adrress_check = (TextView) convertView.findViewById(R.id.shop_adrress_check);
            holder.shop_delete = (TextView) convertView.findViewById(R.id.shop_delet);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position is tagged again on every bind because a recycled row may now show a
        // different item. The listeners read the index from the tag, so they act on the row's
        // current index.
        holder.shop_delete.setTag(position);
        holder.shop_et.setTag(position);
        holder.shop_adrress_check.setTag(position);
        if (list != null) {
            AddressModel model = list.get(position);
            holder.marketname.setText(model.getName());
            holder.phone.setText(model.getTel());
            // The parts are joined with no separators. For example, province "A", city "B", area
            // "C" and address "D" show as "ABCD".
            holder.address_ad.setText(model.getProvince() + model.getCity() + model.getAreas() + model.getAddress());
            // State "2" shows the chosen icon. Any other value, including "1", shows the
            // unselected icon.
            if (model.getState().equals("2")) {
                Drawable nav_up = context.getResources().getDrawable(R.mipmap.choiced);
                // setCompoundDrawables draws nothing without explicit bounds, so the drawable is
                // sized to its own minimum width and height.
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                holder.shop_adrress_check.setCompoundDrawables(nav_up, null, null, null);
            } else {
                Drawable nav_up = context.getResources().getDrawable(R.mipmap.un_choice);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                holder.shop_adrress_check.setCompoundDrawables(nav_up, null, null, null);
            }
        }
        // Opens the edit screen with this row's model, a fixed title string and an update state of
        // "2" passed as extras.
        holder.shop_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int positions = (int) v.getTag();
                AddressModel model = list.get(positions);
                Intent intent = new Intent(context, AddAddressActivity.class);
                intent.putExtra("addressModel", model);
                intent.putExtra("title_name", "修改收货地址");
                intent.putExtra("updateState", "2");
                context.startActivity(intent);
            }
        });
        holder.shop_adrress_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int positions = (int) v.getTag();
                AddressModel model = list.get(positions);

                // Walks every row. The clicked row flips between "2" and "1", and all other rows
                // are forced to "1". For example, states [2,1,1] with a click on index 2 become
                // [1,1,2], and only index 2's id is sent to the server, with "2".
                for (int i = 0; i < list.size(); i++) {
                    if (positions == i) {
                        if (model.getState().equals("2")) {
                            list.get(positions).setState("1");
                            notifyDataSetChanged();
                            setState(model.getId(), model, "1");
                        } else {
                            list.get(i).setState("2");
                            notifyDataSetChanged();
                            setState(model.getId(), model, "2");
                        }

                    } else {
                        list.get(i).setState("1");
                        notifyDataSetChanged();
                    }
                }
            }
        });
        holder.shop_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int positions = (int) v.getTag();
                // The model is read before removal so that its id can be sent. Removing by int
                // index shifts the later rows down, and the refresh rebinds and retags them with
                // their new positions.
                AddressModel model = list.get(positions);
                deleteAdress(model.getId());
                list.remove(positions);
                notifyDataSetChanged();

            }
        });
        return convertView;
    }

    /**
     * Builds the request map from the device type, the stored token and user key, the address id
     * and the new state. On success it posts an AddressChageMessageEvent carrying the model and
     * finishes the Activity. The error callback is empty, so the local list keeps the state it was
     * already given.
     */
    public void setState(String id, final AddressModel model, String state) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("device_type", Constant.device_type);
        maps.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        maps.put("userKey", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        maps.put("id", id);
        maps.put("state", state);
        AddressService.expressAddressState(context, maps, new ResponseCallback<AddressModel>() {

            @Override
            public void onSuccess(AddressModel result) {
                EventBus.getDefault().post(new AddressChageMessageEvent(model));
                context.finish();
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }

    /**
     * Sends the same credentials as setState but only the id. Both callbacks are empty, and the
     * caller has already removed the row from the list.
     */
    public void deleteAdress(String id) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("device_type", Constant.device_type);
        maps.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        maps.put("userKey", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        maps.put("id", id);
        AddressService.expressAddressDel(context, maps, new ResponseCallback<AddressModel>() {


            @Override
            public void onSuccess(AddressModel result) {

            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }


    /**
     * Caches a row's child views so findViewById runs only once for each inflated row.
     */
    static class ViewHolder {
        public TextView address_ad, phone, shop_delete, shop_et, shop_adrress_check, marketname;

    }
}
