/*
 * Holds the state of one Picasso image load for a target and leaves delivery to subclasses through
 * onSuccess and onError. The target is held only through a weak TargetReference that points back
 * to its action, so getTarget yields null once the target is collected. The cancelled and complete
 * flags are package-visible fields read by isCancelled and isComplete, and cancel sets only the
 * first of them.
 */
package com.telnodor.voicechanger;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public abstract class ImageAction<T>
{

	public final Picasso picasso;
	public final Request request;
	final WeakReference<T> target;
	public final int resourceId;
	final int errorResId;
	final int placeholderResId;
	final Drawable errorDrawable;
	final String key;
	final Object tag;
	final boolean noFade;

	boolean complete;
	boolean cancelled;

	ImageAction(Picasso picasso,T target,Request request,
			int resourceId,int errorResId,int placeholderResId,
			Drawable errorDrawable,String key,Object tag,boolean noFade)
	{
		this.picasso=picasso;
		this.request=request;
		// Picasso keeps its reference queue to itself, so this reference is queued nowhere.
		this.target=target==null?null:new TargetReference<T>(this,target,null);
		this.resourceId=resourceId;
		this.errorResId=errorResId;
		this.noFade=noFade;
		this.placeholderResId=placeholderResId;
		this.errorDrawable=errorDrawable;
		this.key=key;
		// A null tag falls back to the action itself, so getTag never returns null.
		this.tag=(tag!=null )?tag:this;
		}

	public void cancel()
	{
		cancelled=true;
		}

	Request getRequest()
	{
		return request;
		}

	public T getTarget()
	{
		return target==null?null : target.get();
		}

	public String getKey()
	{
		return key;
		}

	public boolean isCancelled()
	{
		return cancelled;
		}

	public boolean isComplete()
	{
		return complete;
		}

	int getResourceId()
	{
		return resourceId;
		}

	int getErrorResId()
	{
		return errorResId;
		}


	public abstract void onSuccess(Bitmap bitmap,Picasso.LoadedFrom from);

	public abstract void onError(Exception e);

	public Picasso getPicasso()
	{
		return picasso;
		}

	Picasso.Priority getPriority()
	{
		return request.priority;
		}

	Object getTag()
	{
		return tag;
		}

	public static class TargetReference<M> extends WeakReference<M>
	{
		public final ImageAction action;

		/**
		 * The back-pointer lets code that holds only this reference reach the action it belongs
		 * to.
		 */
		TargetReference(ImageAction action,M target,ReferenceQueue<? super M> queue)
		{
			super(target,queue);
			this.action=action;
			}}}
