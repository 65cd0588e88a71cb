// Stand-in for InfinitePagerAdapter (com.github.demono; not served here): a PagerAdapter that
// repeats its items without end. Subclasses give the item count and one item's view.
package com.github.demono.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public abstract class InfinitePagerAdapter extends PagerAdapter {

    public abstract int getItemCount();

    public abstract View getItemView(int position, View convertView, ViewGroup container);

    /**
     * Without items there are no pages; otherwise the pages never run out.
     */
    @Override
    public int getCount() {
        return getItemCount() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = getItemView(position % getItemCount(), null, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
