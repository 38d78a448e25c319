package com.example.administrator.cleaner;

/**
 * Position-based change notifications. onItemUpdated also carries a key.
 */
public interface IntEventListener{
    public void onItemRangeChanged(int position, int itemCount);

    public void onItemAdded(int position);

    public void onItemMoved(int fromPosition, int toPosition);

    public void onItemRemoved(int position);

    public void onItemChanged(int position);
    
    public void onItemUpdated(int position, String key);
}
