/*
 * Lists the goods' specifications, one row per spec, each showing the spec's name and an inner
 * grid of option chips backed by SizeGridsAdapter. Each bind splits the spec's comma-separated
 * content into GoodsStyleModel entries and marks any value found in colorSize as selected.
 * updateGird fills colorSize, so it must be called before the list redraws for that preselection
 * to appear.
 */
package hk.m4s.chain.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import dalrevel.view.InnerGridView;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.goods.SlectGoodsSignActivity;
import hk.m4s.chain.ui.model.GoodsSignModel;
import hk.m4s.chain.ui.model.GoodsStyleModel;

import java.util.ArrayList;
import java.util.List;

public class StyleGridsAdapter extends BaseAdapter {

    public List<GoodsSignModel.SpecListBean> list;
    public int flag = -1;
    SlectGoodsSignActivity context;
    LayoutInflater inflater;
    private SizeGridsAdapter sizeGridsAdapter;
    /**
     * Holds the values from the last updateGird call. It is null until that call, and while it is
     * null no option is preselected.
     */
    private String[] colorSize;

    public StyleGridsAdapter(SlectGoodsSignActivity context, List<GoodsSignModel.SpecListBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_goods_style, parent, false);
            holder.goods_name = (TextView) convertView
                    .findViewById(R.id.styeName);
            holder.showGrid = (InnerGridView) convertView
                    .findViewById(R.id.color_gird);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.goods_name.setText(list.get(position).getSpe_name());
        String styleColor = list.get(position).getSpe_content();
        // For example, content "S,M,L" with colorSize {"M"} gives three models whose ids all hold
        // this row's position, and only M is marked "1".
        String[] spe_content = styleColor.split(",");
        List<GoodsStyleModel> gsmodel = new ArrayList<>();
        for (int i = 0; i < spe_content.length; i++) {
            GoodsStyleModel models = new GoodsStyleModel();
            // The id carries the spec row index, and SizeGridsAdapter parses it back to an int
            // when it reports a choice to the activity.
            models.setId(position + "");
            if (colorSize != null) {
                for (int j = 0; j < colorSize.length; j++) {
                    if (spe_content[i].equals(colorSize[j])) {
                        models.setSelect("1");
                    }
                }
            }
            models.setGoodsStyle(spe_content[i]);
            gsmodel.add(models);
            // The grid gets one column per model added so far, which puts the options on a single
            // line. The adapter set on the last pass of the loop holds all of the models.
            if (gsmodel.size() > 0) {
                holder.showGrid.setNumColumns(gsmodel.size());
            }
            sizeGridsAdapter = new SizeGridsAdapter(context, gsmodel);
            holder.showGrid.setAdapter(sizeGridsAdapter);
        }
        return convertView;
    }

    public static class ViewHolder {
        TextView goods_name;
        InnerGridView showGrid;
    }

    public void updateGird(String values) {
        colorSize = values.split(",");
    }

}
