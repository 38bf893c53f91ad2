/*
 * Shows each photo size as its name, its print size in millimetres and its pixel size.
 */
package cn.ixvatra.idphoto.adapter;

import cn.ixvatra.idphoto.R;
import cn.ixvatra.idphoto.entity.PhotoSize;

import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class HomePhotoSizeAdapter extends BaseRecyclerAdapter<PhotoSize> {

    public List<PhotoSize> sizes;

    /**
     * Leaves sizes null and the adapter empty until data is supplied elsewhere.
     */
    public HomePhotoSizeAdapter() {
    }

    public HomePhotoSizeAdapter(List<PhotoSize> sizes) {
        this.sizes = sizes;
        refresh(sizes);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_photosize_item;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, PhotoSize photoSize) {
        holder.text(R.id.sizeName, photoSize.getName());
        // Example: a print width of 35 and height of 45 display as "35x45mm"; the pixel line below
        // is formatted the same way with "px".
        holder.text(R.id.print, photoSize.getPrintWidth() + "x" + photoSize.getPrintHeight() + "mm");
        holder.text(R.id.pixel, photoSize.getPixelWidth() + "x" + photoSize.getPixelHeight() + "px");
    }
}
