/*
 * Lets an animator fade the children of a ViewGroup through one float property: set writes the
 * value to each current child and stores it in a view tag that get reads back.
 */
package com.example.administrator.cleaner;

import android.util.Property;
import android.view.ViewGroup;

import com.memory.cleaner.master.R;

/**
 * A property used to set the alpha value for all children of {@link ViewGroup}s.
 */
public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {
  public static final Property<ViewGroup, Float> CHILDREN_ALPHA =
      new ChildrenAlphaProperty("childrenAlpha");

  private ChildrenAlphaProperty(String name) {
    super(Float.class, name);
  }

  @Override
  public Float get(ViewGroup view) {
    Float value = (Float) view.getTag(R.id.mtrl_internal_children_alpha_tag);
    if (value != null) {
      return value;
    }
    // Before the first set the tag is empty, so the property reports fully opaque 1.
    return 1F;
  }

  @Override
  public void set(ViewGroup view, Float value) {
    float alpha = value;
    view.setTag(R.id.mtrl_internal_children_alpha_tag, alpha);

    // Only children present now are changed; children added later keep their own alpha.
    int childCount = view.getChildCount();
    for (int i = 0; i < childCount; i++) {
      view.getChildAt(i).setAlpha(alpha);
    }
  }
}
