/*
 * Image-based check box with an integer status: 0 shows the off drawable, and both 1 and -1 show
 * the on drawable. A click toggles the status, redraws the image and then tells the optional
 * listener, passing true only when the status is 1. setStatus changes the state and the image
 * without notifying anyone.
 */
package com.example.administrator.cleaner.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.memory.cleaner.master.R;

public class CustomCheckBox extends AppCompatImageView {
    /**
     * Any value other than 0, 1 or -1 leaves the current image unchanged, since updateImage has no
     * default branch.
     */
    private int status = 0;
    private OnCheckedChangeListener listener;


    public interface OnCheckedChangeListener {
        void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked);
    }

    public CustomCheckBox(Context context) {
        super(context);
        updateImage();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
                if (listener != null) {
                    listener.onCheckedChanged(CustomCheckBox.this, status == 1);
                }
            }
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void setStatus(int status) {
        this.status = status;
        updateImage();
    }

    private void updateImage() {
        switch (status) {
            case 1:
                setImageResource(R.drawable.ico_checkbox_on);
                break;
            case -1:
                setImageResource(R.drawable.ico_checkbox_on);
                break;
            case 0:
                setImageResource(R.drawable.ico_checkbox_off);
                break;
        }
    }

    /**
     * Only 0 turns into 1, while both 1 and -1 go to 0, so a box set to -1 is cleared by its first
     * click.
     */
    public void toggle() {
        if (status == 0) {
            status = 1;
        } else {
            status = 0;
        }
        updateImage();
    }

    public void setStatus(boolean isOn) {
        if (isOn) {
            status = 1;
        } else {
            status = 0;
        }
        updateImage();
    }

    /**
     * This does the same setup as the one-argument constructor, so boxes inflated from layout XML
     * also start with the off image and toggle on click.
     */
    public CustomCheckBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        updateImage();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
                if (listener != null) {
                    listener.onCheckedChanged(CustomCheckBox.this, status == 1);
                }
            }
        });
    }
}
