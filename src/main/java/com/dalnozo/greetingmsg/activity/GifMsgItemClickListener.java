/*
 * Turns a tap on a GIF list row into an Intent for GifZoomActivity, carrying the row position, the
 * row's subject and the list's title. It stores the intent on the activity and hands it to
 * adController.showSecond rather than starting it here.
 */
package com.dalnozo.greetingmsg.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GifMsgItemClickListener implements AdapterView.OnItemClickListener {

     final GifMsgActivity activity;

     GifMsgItemClickListener(GifMsgActivity activity){
         this.activity=activity;
     }

     @Override
     public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long id) {

         String name=activity.items.get(position).getSubject();

         activity.intent =new Intent(activity,GifZoomActivity.class);
         activity.intent.putExtra("order", position);
         activity.intent.putExtra("gifName", name);
         activity.intent.putExtra("title", activity.title);
         activity.adController.showSecond(activity.intent);

     }

 }
