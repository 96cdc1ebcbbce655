/*
 * Renders a clock card: a background strip with a sliding weekday marker, large hour and minute
 * texts in a right-aligned box, and a date line tucked under that box. tick and refresh both run
 * updateTime. It formats the current moment, splits the time into hour and minute, applies the
 * user's date pattern and moves the marker to the day's slot. Formatting depends on the shared
 * ScreenMetrics.time24 and ScreenMetrics.dateFormat values, and all texts use
 * WeatherLockView.typeface.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.cjpchosen.getjar.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeWidget extends RelativeLayout implements Refreshable, Tickable
{

    private ImageView backgroundImage;
    private TextView hourText;
    private TextView minuteText;
    private TextView dateText;
    
    private ImageView weekdayImage;
    private LinearLayout timeContainer;
    
    /**
     * Kept as a field because updateTime changes its leftMargin on every update.
     */
    RelativeLayout.LayoutParams weekdayParams = null ;

    public TimeWidget(Context context)
    {
        super(context);

        final float d = DisplayUtils.getScale();
        FrameLayout.LayoutParams lp;
        lp = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = (int)(-10*d);
        setLayoutParams(lp);
        
        backgroundImage = new ImageView(context);
        // Ids 10 and 11 let the RelativeLayout rules below align other children to these views.
        backgroundImage.setId(10);
        backgroundImage.setImageResource(R.drawable.weekbg);
        RelativeLayout.LayoutParams bp= new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                DisplayUtils.scaleWidth(144));
        addView(backgroundImage, bp);

        weekdayImage = new ImageView(context);
        
        weekdayImage.setImageResource(R.drawable.week1);
        weekdayParams = new RelativeLayout.LayoutParams(
                (int)(40*d),
                (int)(40*d));
        weekdayParams.addRule(RelativeLayout.ALIGN_LEFT,10);
        weekdayParams.addRule(RelativeLayout.ALIGN_TOP,10);
        // This left margin is only a start value; the first updateTime replaces it.
        weekdayParams.topMargin=(int)(32*d);
        weekdayParams.leftMargin=(int)(10*d);
        
        addView(weekdayImage, weekdayParams);

        timeContainer = new LinearLayout(context);
        timeContainer.setId(11);
        timeContainer.setOrientation(LinearLayout.HORIZONTAL);
        timeContainer.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                DisplayUtils.scale(430),
                DisplayUtils.scale(220));
        timeContainer.setBackgroundResource(R.drawable.time_bg);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp2.topMargin =DisplayUtils.scale(160);
        // Right gravity plus right padding keeps the minutes 30 scaled units in from the box's
        // right edge.
        timeContainer.setPadding(0, 0, (int)(30*d), 0);

        addView(timeContainer, lp2);

        hourText = new TextView(context);
        hourText.setTextColor(0xff00ffa2);
        hourText.setTypeface(WeatherLockView.typeface);
        // Sizes are given in pixels from DisplayUtils.scale, so text follows the display scale
        // rather than the user's font size setting.
        hourText.setTextSize(TypedValue.COMPLEX_UNIT_PX,DisplayUtils.scale(140));
        timeContainer.addView(hourText);

        minuteText = new TextView(context);
        minuteText.setTextColor(0xff2a755a);
        minuteText.setTypeface(WeatherLockView.typeface);
        minuteText.setTextSize(TypedValue.COMPLEX_UNIT_PX,DisplayUtils.scale(140));
        timeContainer.addView(minuteText);

        dateText = new TextView(context);
        dateText.setTextColor(0xff00ffa2);
        dateText.setTypeface(WeatherLockView.typeface);
        dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX,DisplayUtils.scale(28));
        
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(
        		LayoutParams.WRAP_CONTENT,
        		LayoutParams.WRAP_CONTENT);
        lp3.addRule(RelativeLayout.BELOW,11);
        lp3.addRule(RelativeLayout.ALIGN_RIGHT,11);
        // The negative top margin pulls the date up into the lower part of the time box it is
        // placed below.
        lp3.topMargin =DisplayUtils.scale(-50);

        lp3.rightMargin =(int)(36*d);
        
        addView(dateText, lp3);
        
         // Stretches the glyphs horizontally by 20 percent.
         hourText.setTextScaleX(1.2f);
         minuteText.setTextScaleX(1.2f);
         dateText.setTextScaleX(1.2f);
    }

    @Override
    public final void tick() {
        updateTime();
    }

    @Override
    public final void refresh() {
        updateTime();
    }

    private void updateTime() {
        final Date date = new Date();
        SimpleDateFormat fmt;
        
        // Default-locale formatter reused for the time and the date by swapping patterns.
        fmt=new SimpleDateFormat();
        
        String strFormatTime="HH:mm";
        // Any time24 other than 1 uses the 12-hour clock.
        if(ScreenMetrics.time24 != 1){
            strFormatTime="hh:mm";
        }
        fmt.applyPattern(strFormatTime);
        // Either pattern always yields five characters, such as "02:05" for 14:05 in 12-hour mode,
        // so the fixed substrings below take "02" and "05"; no AM or PM marker is shown.
        String strTime=fmt.format(date);
        hourText.setText(strTime.substring(0, 2));
        minuteText.setText(strTime.substring(3, 5));
       
        String strFormatDate="yyyy/MM/dd";
        // A null, empty, "Default" or "default" setting keeps yyyy/MM/dd. Any other string is used
        // as the pattern, and applyPattern throws on an invalid one.
        if(ScreenMetrics.dateFormat!=null&&!ScreenMetrics.dateFormat.equals("")&&!ScreenMetrics.dateFormat.equals("Default")&&!ScreenMetrics.dateFormat.equals("default")){
        	strFormatDate=ScreenMetrics.dateFormat;
        }

        fmt.applyPattern(strFormatDate);
        // The leading space is part of the displayed date.
        dateText.setText(" "+fmt.format(date));
        
        // Locale.US keeps the day names in English, such as "Wed", so the contains checks work
        // whatever the device language.
        String  strDayOfWeed=(new SimpleDateFormat("E",Locale.US)).format(date);
        final float d = DisplayUtils.getScale();
        int  timegaps =(int)(60*d);
        // x is the Monday-based slot index, from 0 to 6.
        int  x = 0;
        if(strDayOfWeed.toLowerCase().contains("mon")){
        	weekdayImage.setImageResource(R.drawable.week1);
        	x=0;
        }else if(strDayOfWeed.toLowerCase().contains("tue")){
        	weekdayImage.setImageResource(R.drawable.week2);
        	x=1;
        }else if(strDayOfWeed.toLowerCase().contains("wed")){
        	weekdayImage.setImageResource(R.drawable.week3);
        	x=2;
        }else if(strDayOfWeed.toLowerCase().contains("thu")){
        	weekdayImage.setImageResource(R.drawable.week4);
        	x=3;
        }else if(strDayOfWeed.toLowerCase().contains("fri")){
        	weekdayImage.setImageResource(R.drawable.week5);
        	x=4;
        }else if(strDayOfWeed.toLowerCase().contains("sat")){
        	weekdayImage.setImageResource(R.drawable.week6);
        	x=5;
        }else if(strDayOfWeed.toLowerCase().contains("sun")){
        	weekdayImage.setImageResource(R.drawable.week7);
        	x=6;
        }
        // Move the weekday marker over the slot of the current day
        weekdayParams.leftMargin=(int)(x*timegaps+timegaps/2);
        // Setting the params again makes the layout pick up the changed margin. With d = 1 the gap
        // is 60, so Wednesday (x = 2) gets 2*60 + 30 = 150.
        weekdayImage.setLayoutParams(weekdayParams);
        
    }

}
