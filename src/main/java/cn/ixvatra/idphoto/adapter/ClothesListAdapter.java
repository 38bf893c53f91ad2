/*
 * Lists clothing choices as a grid of cards. Each card shows a title and a picture, and the
 * selected item is drawn in a highlighted style. Data goes in through the constructor or setInfos.
 * Both keep the public infos field and the adapter's own list in step through refresh.
 */
package cn.ixvatra.idphoto.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixvatra.idphoto.R;
import cn.ixvatra.idphoto.entity.Clothes;
import cn.ixvatra.idphoto.enums.ClothesPathEnum;

import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.ImageLoader;

import java.util.List;

public class ClothesListAdapter extends BaseRecyclerAdapter<Clothes> {

    public List<Clothes> infos;

    /**
     * Swaps in a new list and redraws. Callers that change an item's select flag can pass the same
     * list back here to refresh the styling.
     */
    public void setInfos(List<Clothes> infos) {
        this.infos = infos;
        this.refresh(infos);
    }

    public ClothesListAdapter(List<Clothes> infos) {
        this.infos = infos;
        refresh(this.infos);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return  R.layout.adapter_clothes_list_item;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, Clothes clothes) {
        // A null item is skipped and binds nothing.
        if (clothes != null) {
            ImageView pic = (ImageView) holder.findViewById(R.id.pic);
            holder.text(R.id.title, clothes.getTitle());
            LinearLayout title_layout = (LinearLayout) holder.findViewById(R.id.title_layout);
            // Every branch sets the card background, title strip and text colour, because holders
            // are reused and would otherwise keep the previous row's styling.
            if(clothes.isSelect()){
                holder.backgroundResId(R.id.layout, R.drawable.clother_select);
                title_layout.setBackgroundResource(R.color.btn_f9);
                holder.textColorId(R.id.title,R.color.white);
            }else{
                holder.backgroundResId(R.id.layout, R.drawable.clother_normalt);
                title_layout.setBackgroundResource(R.color.white);
                holder.textColorId(R.id.title,R.color.black);
            }
            // Row 0 always shows the nopic placeholder, whatever its key. Every other row loads
            // the image at ClothesPathEnum.path(key). Both views' visibility is set in each branch
            // for the same reuse reason.
            if(position == 0){
                holder.visible(R.id.nopic,View.VISIBLE);
                holder.visible(R.id.pic,View.GONE);
            }else{
                ImageLoader.get().loadImage(pic, ClothesPathEnum.path(clothes.getKey()));
                holder.visible(R.id.pic,View.VISIBLE);
                holder.visible(R.id.nopic,View.GONE);
            }
           
        }
    }

}
