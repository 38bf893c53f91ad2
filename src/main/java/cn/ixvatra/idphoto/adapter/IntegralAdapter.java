/*
 * Shows a list of IntegralData entries. Each row has a description, a time and a signed amount.
 * The sign and colour depend on the entry type.
 */
package cn.ixvatra.idphoto.adapter;

import cn.ixvatra.idphoto.R;
import cn.ixvatra.idphoto.entity.IntegralData;

import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class IntegralAdapter extends BaseRecyclerAdapter<IntegralData> {

    public IntegralAdapter() {

    }

    public IntegralAdapter(List<IntegralData> list) {
        refresh(list);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_integral_item;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, IntegralData integralData) {
        holder.text(R.id.description, integralData.getDescription());
        holder.text(R.id.createTime, integralData.getCreateTime());
        // Type 1 is shown as a gain in login_text colour; any other type is shown as a loss in
        // text_f9. For example, an integral of 10 with type 2 shows "-10". Both branches set the
        // colour so reused rows don't keep the old one.
        if (integralData.getType() == 1) {
            holder.text(R.id.integral, "+" + integralData.getIntegral());
            holder.textColorId(R.id.integral, R.color.login_text);
        } else {
            holder.text(R.id.integral, "-" + integralData.getIntegral());
            holder.textColorId(R.id.integral, R.color.text_f9);
        }
    }
}
