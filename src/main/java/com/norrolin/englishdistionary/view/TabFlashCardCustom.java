/*
 * A tab view that inflates the tab_flash_card_custom layout into itself and, at construction,
 * shows the given title in tv_title and the given drawable resource id in img_icon.
 */
package com.norrolin.englishdistionary.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolin.englishdistionary.R;

public class TabFlashCardCustom extends LinearLayout {


    public TabFlashCardCustom(Context context, int idImage, String strTitle) {
        super(context);
        inflate(context, R.layout.tab_flash_card_custom, this);

        //Init value
        TextView txt = (TextView) this.findViewById(R.id.tv_title);
        txt.setText(strTitle);
        ImageView img = (ImageView) this.findViewById(R.id.img_icon);
        img.setImageResource(idImage);

    }

}
