/*
 * Turns a tap on an image list row into an Intent for ImageZoomActivity with the extras "order"
 * (row position), "imgName" (row subject) and "title", the keys ImageZoomActivity.onCreate reads.
 * It stores the intent on the activity and hands it to adController.showSecond rather than
 * starting it here.
 */
package com.dalnozo.greetingmsg.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ImageMsgItemClickListener implements AdapterView.OnItemClickListener {

        final ImageMsgActivity activity;

        ImageMsgItemClickListener(ImageMsgActivity activity){
            this.activity=activity;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view,
                                       int position, long id) {

            String imgName=activity.items.get(position).getSubject();

            activity.intent =new Intent(activity,ImageZoomActivity.class);
            activity.intent.putExtra("order", position);
            activity.intent.putExtra("imgName", imgName);
            activity.intent.putExtra("title", activity.title);
            activity.adController.showSecond(activity.intent);

        }

    }
