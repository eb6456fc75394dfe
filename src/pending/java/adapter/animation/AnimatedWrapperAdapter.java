/*
 * Decorates another adapter: data, view creation, binding and lifecycle calls are forwarded to it.
 * Subclass-supplied animators play on an item the first time its adapter position exceeds the
 * highest position animated so far. lastAnimatedPosition is the only mutable state and is shared
 * across all binds. Items bound at or below it have their view transform reset, because holders
 * are reused.
 */
package adapter.animation;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import wrapper.WrappedAdapter;

public abstract class AnimatedWrapperAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public final RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter;
	/**
	 * Always true here, so only new positions animate; if false, every bind would animate.
	 */
	public final boolean animateItems = true;

	/**
	 * -1 lets position 0 animate on its first bind; e.g. binding 0, 1, 2 animates each and leaves
	 * 2, so rebinding 1 after scrolling back takes the reset branch.
	 */
	public int lastAnimatedPosition = -1;

	public final LinearInterpolator interpolator = new LinearInterpolator();// default interpolator
	public final int duration = 250;

	@SuppressWarnings("unchecked")
	public AnimatedWrapperAdapter(WrappedAdapter wrappedAdapter) {
		// The cast to RecyclerView.Adapter is checked, so a WrappedAdapter that is not one throws
		// ClassCastException here.
		this.wrappedAdapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) (RecyclerView.Adapter) wrappedAdapter;
	}

	@Override
	public final int getItemCount() {
		return wrappedAdapter.getItemCount();
	}

	@Override
	public final long getItemId(int position) {
		return wrappedAdapter.getItemId(position);
	}

	@Override
	public final int getItemViewType(int position) {
		return wrappedAdapter.getItemViewType(position);
	}

	@Override
	public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		wrappedAdapter.onAttachedToRecyclerView(recyclerView);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		wrappedAdapter.onBindViewHolder(holder, position);
		int adapterPosition = holder.getAdapterPosition();
		if (!animateItems || adapterPosition > lastAnimatedPosition) {
			for (Animator anim : createAnimators(holder.itemView)) {
				anim.setDuration(duration).start();
				anim.setInterpolator(interpolator);
			}
			lastAnimatedPosition = adapterPosition;
		} else {
			// A reused holder may keep the transform of an unfinished animation, so every property
			// is restored and the pivot is centred.
			View v = holder.itemView;
			v.setAlpha(1);
			v.setScaleY(1);
			v.setScaleX(1);
			v.setTranslationY(0);
			v.setTranslationX(0);
			v.setRotation(0);
			v.setRotationY(0);
			v.setRotationX(0);
			v.setPivotY(v.getMeasuredHeight() / 2);
			v.setPivotX(v.getMeasuredWidth() / 2);
			// Clears the interpolator and start delay left on the view's property animator.
			ViewCompat.animate(v).setInterpolator(null).setStartDelay(0);
		}
	}

	/**
	 * Called once per animating bind with the item view; each returned animator gets the 250 ms
	 * duration and the linear interpolator.
	 */
	public abstract Animator[] createAnimators(View view);

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return wrappedAdapter.onCreateViewHolder(parent, viewType);
	}

	@Override
	public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
		super.onDetachedFromRecyclerView(recyclerView);
		wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
	}

	@Override
	public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
		super.onViewAttachedToWindow(holder);
		wrappedAdapter.onViewAttachedToWindow(holder);
	}

	@Override
	public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
		super.onViewDetachedFromWindow(holder);
		wrappedAdapter.onViewDetachedFromWindow(holder);
	}

	@Override
	public final void onViewRecycled(RecyclerView.ViewHolder holder) {
		// The wrapped adapter sees the recycle before the base class does.
		wrappedAdapter.onViewRecycled(holder);
		super.onViewRecycled(holder);
	}

	@Override
	public final void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
		// Registered with both adapters so that notifications raised by the wrapped adapter reach
		// the RecyclerView.
		super.registerAdapterDataObserver(observer);
		wrappedAdapter.registerAdapterDataObserver(observer);
	}

	@Override
	public final void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
		super.unregisterAdapterDataObserver(observer);
		wrappedAdapter.unregisterAdapterDataObserver(observer);
	}
}
