/*
 * Shows menu entries as horizontally paged grids: each element of datas is one page, and each bind
 * fills that page's GridLayout with inflated menu item views. The constructor counts all entries
 * once to derive the row count used by every page after the first. The first page is fixed at one
 * row of five. Item width is a fifth of the screen width, and each item gets a click listener
 * built from this adapter and its Menu.
 */
package app.client.ui2;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syravel.kinbos.app.client.R;
import com.syravel.kinbos.app.client.bean.Menu;

import java.util.List;

import app.click.MenuClickListener;

public class MenuGridAdapter extends RecyclerView.Adapter {

    // 列表数据
    public List<List<Menu>> datas;

    // 总菜单项数量
    public int totalMenuCount = 0;
    // 计算出的行数
    public int secondPageRowCount = 2;

    // 事件监听
    public MenuItemListener listener;

    /**
     * 初始化菜单网格适配器
     *
     * @param datas    分页菜单数据列表
     * @param listener 菜单项点击监听器
     */
    public MenuGridAdapter(List<List<Menu>> datas, MenuItemListener listener) {
        this.datas = datas;
        this.listener = listener;
        // The counts are computed only here, so later changes to datas do not update
        // secondPageRowCount.
        this.totalMenuCount = 0;

        // 计算总菜单项数量
        for (List<Menu> page : datas) {
            totalMenuCount += page.size();
        }

        // 根据总菜单项数量计算需要的行数
        // 第一页显示1行，第二页显示5个/行的行数
        secondPageRowCount = Math.max(1, (totalMenuCount - 5 + 4) / 5); // 向上取整

        // Row count example: 13 menus give (13 - 5 + 4) / 5 = 12 / 5 = 2 rows, while 5 or fewer
        // give 0 from the division and Math.max raises that to 1. The formula assumes the first
        // page holds 5 entries.
        Log.d("RvHotmenuAdapter", "初始化: 总菜单数=" + totalMenuCount + ", 第二页行数=" + secondPageRowCount);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载item布局
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vpitem_menu, parent, false);
        Log.d("RvHotmenuAdapter", "创建ViewHolder: viewType=" + viewType);
        return new MenuPageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuPageViewHolder pageViewHolder = (MenuPageViewHolder) holder;
        Log.d("RvHotmenuAdapter", "绑定ViewHolder: position=" + position + ", 数据页大小=" + datas.size());

        // 清空gridLayout避免重复添加
        pageViewHolder.gridLayout.removeAllViews();

        // 获取屏幕宽高
        DisplayMetrics metrics = pageViewHolder.itemView.getContext().getResources().getDisplayMetrics();
        // Screen width drives both the page width and the per-item width; density converts the dp
        // sizes below to pixels.
        int screenWidth = metrics.widthPixels;
        float density = metrics.density;

        // 根据页面位置设置不同的列数和行数
        if (position == 0) {
            // 第一页：1行，5列
            pageViewHolder.gridLayout.setRowCount(1);
            pageViewHolder.gridLayout.setColumnCount(5);
            Log.d("RvHotmenuAdapter", "第1页: 包含" + datas.get(position).size() + "个菜单项");
        } else {
            // 第二页：根据菜单项数量自动计算行数，5列
            pageViewHolder.gridLayout.setRowCount(secondPageRowCount);
            // Every page after the first uses the same precomputed row count, even if it holds
            // fewer entries.
            pageViewHolder.gridLayout.setColumnCount(5);
            Log.d("RvHotmenuAdapter", "第2页: 包含" + datas.get(position).size() + "个菜单项, 行数=" + secondPageRowCount);
        }

        // 调整itemView宽度为屏幕宽度
        ViewGroup.LayoutParams layoutParams = pageViewHolder.itemView.getLayoutParams();
        layoutParams.width = screenWidth;
        pageViewHolder.itemView.setLayoutParams(layoutParams);

        // 动态添加菜单项
        if (position < datas.size() && datas.get(position) != null) {
            // The bounds and null check keep a missing page from throwing; such a page is left
            // empty and an error is logged.
            List<Menu> currentPageMenus = datas.get(position);
            for (int i = 0; i < currentPageMenus.size(); i++) {
                Menu menu = currentPageMenus.get(i);

                // 加载菜单项布局
                View menuItemView = LayoutInflater.from(pageViewHolder.itemView.getContext())
                        .inflate(R.layout.vpitem_menud, pageViewHolder.gridLayout, false);

                // 设置菜单数据
                ImageView imageView = menuItemView.findViewById(R.id.iv);
                // 加载网络图片
                com.bumptech.glide.Glide.with(menuItemView.getContext()).load(menu.menuImage).into(imageView);
                TextView titleTextView = menuItemView.findViewById(R.id.tv);
                titleTextView.setText(menu.menuTitle);

                // 计算网格参数
                int itemWidth = screenWidth / 5; // 每个item宽度为屏幕宽度的1/5
                int row;
                int column;

                // Example: entry 7 on a later page lands at row 1, column 2. On the first page
                // every entry goes to row 0, so a sixth entry would share column 0 with the first.
                if (position == 0) {
                    // 第一页：1行，5列
                    row = 0;
                    column = i % 5;
                } else {
                    // 第二页：根据实际数量计算行列
                    row = i / 5;
                    column = i % 5;
                }

                // 为每个item添加网格参数
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.rowSpec = GridLayout.spec(row);
                params.columnSpec = GridLayout.spec(column);
                params.width = itemWidth;
                // Fixed height of 78 dp; at density 2.0 that is 156 px.
                params.height = (int) (78 * density); // 固定高度

                // 设置间距，减去部分空隙
                int marginReduce = position == 0 ? (int) (4 * density) : (int) (3 * density); // 第一页和第二页分别设置不同的间距缩减
                // Negative side margins pull neighbours together: 4 dp per side on the first page
                // and 3 dp on the others, so at density 2.0 each side of a first-page item moves
                // in by 8 px.
                params.setMargins(-marginReduce, 0, -marginReduce, 0); // 左右间距为负值

                menuItemView.setLayoutParams(params);

                menuItemView.setOnClickListener(new MenuClickListener(this, menu, 1));

                // 添加到网格布局
                pageViewHolder.gridLayout.addView(menuItemView);
                Log.d("RvHotmenuAdapter", "添加菜单项: 位置=" + i + ", 标题=" + menu.menuTitle + ", 行=" + row + ", 列=" + column);
            }
        } else {
            Log.e("RvHotmenuAdapter", "数据错误: position=" + position + ", datas.size()=" + datas.size());
        }
    }

    // 自定义ViewHolder类
    public static class MenuPageViewHolder extends RecyclerView.ViewHolder {
        public GridLayout gridLayout;

        public MenuPageViewHolder(View itemView) {
            super(itemView);
            // 获取网格布局
            gridLayout = itemView.findViewById(R.id.menugrid);
        }
    }

    // 菜单项点击监听接口
    public interface MenuItemListener {
    }
}
