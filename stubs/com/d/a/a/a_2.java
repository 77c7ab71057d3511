/* Stand-in for an expandable-list library's helper: expands/collapses list rows with a height animation. */
package com.d.a.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

public class a_2 {
    private final boolean accordion;
    private final int duration;
    private final List<?> items;
    private final ListView list;
    private final ArrayAdapter<?> adapter;
    private final d listener;

    public a_2(boolean accordion, int duration, List<?> items, ListView list, ArrayAdapter<?> adapter, d listener) {
        this.accordion = accordion;
        this.duration = duration;
        this.items = items;
        this.list = list;
        this.adapter = adapter;
        this.listener = listener;
    }

    /** Toggles the item at position; in accordion mode other open items collapse. */
    public void a(View view, int position) {
        e item = (e) items.get(position);
        if (accordion) {
            for (Object o : items) {
                e other = (e) o;
                if (other != item && other.open) {
                    other.open = false;
                    animate(other, other.collapsedHeight);
                }
            }
        }
        item.open = !item.open;
        animate(item, item.open ? item.expandedHeight : item.collapsedHeight);
        if (listener != null) {
            listener.a(position);
        }
    }

    private void animate(final e item, int target) {
        if (item.animator != null) {
            item.animator.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofInt(item.height, target);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator a) {
                item.height = (Integer) a.getAnimatedValue();
                if (item.holder != null && item.holder.a() != null) {
                    View wrap = item.holder.a();
                    ViewGroup.LayoutParams lp = wrap.getLayoutParams();
                    if (lp != null) {
                        lp.height = item.height;
                        wrap.requestLayout();
                    }
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                if (item.animator == a) {
                    item.animator = null;
                }
                adapter.notifyDataSetChanged();
            }
        });
        item.animator = animator;
        animator.start();
    }
}
