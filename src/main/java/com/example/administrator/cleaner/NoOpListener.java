package com.example.administrator.cleaner;

/**
 * IntEventListener that ignores every event, for callers that need a listener but no reaction.
 */
public class NoOpListener implements IntEventListener {
    @Override
    public void onItemRemoved(int position) {

    }

    @Override
    public void onItemAdded(int position) {

    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {

    }

    @Override
    public void onItemUpdated(int position, String desc) {

    }

    @Override
    public void onItemChanged(int position) {

    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {

    }


}
