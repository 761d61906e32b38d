/*
 * Home screen that shows an image slider, keeps a per-day progress record in shared preferences
 * and plays Unity rewarded video ads, counting the ones watched to completion. onCreate registers
 * the ad listener, initializes the SDK and binds the views. It then fills the slider with ten URLs
 * from string resources. Next, calendar1 takes today's date and the stored ad total, and
 * ReadyToShowAds compares the stored day, month, year and counter with today to pick the status
 * text and which buttons stay visible. The send button only acts when allAdsSeen is set. It then
 * stores today's date with a zero counter. The Unity button shows an ad, and the listener adds to
 * the stored total when it finishes.
 */
package com.Melbenex.PigeonsAlbum;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.models.SlideModel;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MainActivity extends AppCompatActivity  {
    Button setinfo;
    Button LoadAds;
    Button ShowAds;
    Button server;
    Button Unity;
    TextView UnityTxt;
    /**
     * Today's date, filled by calendar1; the month is Calendar.MONTH, so it counts from 0 for
     * January, and it is stored and compared in that same form.
     */
    private int mDay;
    private int mMonth;
    private int mYear;
    /**
     * Total of completed ads, written back to UNITYCOUNTER after every ad finish.
     */
    private int unityCounter;
    TextView cont;
    private int Counter;
    /**
     * Gate for the send button; only ReadyToShowAds sets it, when today's stored counter is
     * exactly 100.
     */
    boolean allAdsSeen=false;
    public static final String DAY="Day";
    public static final String MONTH="Month";
    public static final String YEAR="Year";
    public static final String UNITYCOUNTER="UNITYCOUNTER";
    public static final String COUNTER=" COUNTER";
    public static final String  SHARED_PREFS="sharedPrefs";
    /**
     * Marks that the current ad was started from the Unity button; the finish callback counts an
     * ad only while it is set and then clears it.
     */
    public boolean unityFLAG;
    private Boolean testMode=false;
    private  ArrayList<Integer> benyamin=new ArrayList<>();
    private IUnityAdsListener unityAdsListener;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unityFLAG=false;
        unityAdsListener=new UnityAdsListener();
        // The listener is registered before initialize so it is in place from the start, and
        // removed in onDestroy so a recreated screen leaves no stale listener behind.
        UnityAds.addListener(unityAdsListener);
        // testMode is false, so the SDK is initialized for live ads with the game ID from
        // resources.
        UnityAds.initialize(this,getResources().getString(R.string.UnitGameID), testMode);

        setContentView(R.layout.activity_main);
        setinfo=findViewById(R.id.setInfo);
        LoadAds=findViewById(R.id.loadAds);
        ShowAds=findViewById(R.id.showAds);
        server=findViewById(R.id.sendinfo);
        Unity=findViewById(R.id.unityAds);
        UnityTxt=findViewById(R.id.UnityTxt);

        cont=findViewById(R.id.cont);
        ImageSlider imageSlider= findViewById(R.id.imgview);
        List<SlideModel> slideModels=new ArrayList<>();
        // Each slide pairs a URL string resource with a caption from "1" to "10", in display
        // order.
        slideModels.add(new SlideModel(getResources().getString(R.string.url1),"1"));
        slideModels.add(new SlideModel(getResources().getString(R.string.url2),"2"));
        slideModels.add(new SlideModel(getResources().getString(R.string.url3),"3"));
        slideModels.add(new SlideModel(getResources().getString(R.string.url4),"4"));
        slideModels.add(new SlideModel(getResources().getString(R.string.url5),"5"));
        slideModels.add(new SlideModel(getResources().getString(R.string.url6),"6"));
        slideModels.add(new SlideModel(getResources().getString(R.string.url7),"7"));
        slideModels.add(new SlideModel(getResources().getString(R.string.url8),"8"));
        slideModels.add(new SlideModel(getResources().getString(R.string.url9),"9"));
        slideModels.add(new SlideModel(getResources().getString(R.string.url10),"10"));
        imageSlider.setImageList(slideModels,true);

        // calendar1 must run before ReadyToShowAds, whose comparisons read mDay, mMonth and mYear.
        // It also needs UnityTxt, which is found above.
        calendar1();
        Read_data1();
        ReadyToShowAds();

        setinfo.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoLayout2();
                    }
                }
        );

        // This and the ShowAds handler only swap the highlight colors between the two buttons.
        LoadAds.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        LoadAds.setBackgroundColor(getResources().getColor(R.color.green));
                        ShowAds.setBackgroundColor(getResources().getColor(R.color.color1));
                    }
                }
        );

        ShowAds.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoadAds.setBackgroundColor(getResources().getColor(R.color.color1));
                        ShowAds.setBackgroundColor(getResources().getColor(R.color.green));

                    }
                }
        );

        server.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the gate is open, the counter is reset to 0 and Write_Data1 stores
                        // today's date. On the next launch the same day, ReadyToShowAds sees
                        // today's date with counter 0 and hides the ad and send buttons.
                        if(allAdsSeen) {
                            server.setBackgroundColor(getResources().getColor(R.color.green));
                            // Blocks a second send from this screen instance; a new launch relies
                            // on the stored record instead.
                            server.setClickable(false);
                            Toast.makeText(MainActivity.this, "اطلاعات ارسال شد", Toast.LENGTH_LONG).show();
                            SharedPreferences sharedPreferences=getSharedPreferences(SHARED_PREFS,MODE_PRIVATE);
                            SharedPreferences.Editor editor=sharedPreferences.edit();
                            editor.putInt(COUNTER,0);
                            editor.apply();
                            Write_Data1();
                        }
                        else
                        {
                            Toast.makeText(MainActivity.this, "5 آگهی ببینید", Toast.LENGTH_LONG).show();
                        }
                    }
                }
        );

        Unity.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is set before showing, so the finish callback knows this ad
                        // came from the button.
                        unityFLAG=true;
                        DisplayRewardedVideoAd();
                    }
                }
        );

    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, pairing with the addListener in onCreate.
        UnityAds.removeListener(unityAdsListener);
        super.onDestroy();
    }

    void gotoLayout2(){
        Intent intent=new Intent(this,Activity2.class);
        startActivity(intent);
    }

    void Write_Data1(){
        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS,MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putInt(DAY,mDay);
        editor.putInt(MONTH,mMonth);
        editor.putInt(YEAR,mYear);
        editor.apply();
    }

    /**
     * Returns [day, month, year, counter]. For missing keys it uses the defaults 100, 101 and 102,
     * which no Calendar day or month can equal, and 0 for the counter.
     */
    ArrayList<Integer> Read_data1(){
        ArrayList<Integer> array=new ArrayList<Integer>();
        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS,MODE_PRIVATE);
        int D = sharedPreferences.getInt(DAY, 100);
        int M = sharedPreferences.getInt(MONTH, 101);
        int Y = sharedPreferences.getInt(YEAR, 102);
        int Count = sharedPreferences.getInt(COUNTER, 0);
        array.add(0,D);
        array.add(1,M);
        array.add(2,Y);
        array.add(3,Count);
        return array;
    }

    void ReadyToShowAds(){

        ArrayList<Integer> array1=Read_data1();
        // Nothing stored yet: every value equals its default.
        boolean firstRun = array1.get(0) == 100 & array1.get(1) == 101
                & array1.get(2) == 102 & array1.get(3) == 0;
        if (firstRun) {
            LoadAds.setClickable(true);
            cont.setText(" خوش آمدید ، آماده برای نمایش آگهی");
        } else {
            // Example: after a send on day 14 of month 2, the record is 14, 2, year, 0. Reopening
            // that day matches here; the next day mDay is 15, so none of the date-based branches
            // match and the layout stays as loaded.
            boolean sentToday = array1.get(0) == mDay & array1.get(1) == mMonth
                    & array1.get(2) == mYear & array1.get(3) == 0;
            if (sentToday) {
                cont.setText("آگهی امروز مشاهده شده است");
                ShowAds.setVisibility(View.INVISIBLE);
                LoadAds.setVisibility(View.INVISIBLE);
                server.setVisibility(View.INVISIBLE);
            }
            boolean readyToSend = array1.get(0) == mDay & array1.get(1) == mMonth
                    & array1.get(2) == mYear & array1.get(3) == 100;
            if (readyToSend) {
                ShowAds.setVisibility(View.INVISIBLE);
                LoadAds.setVisibility(View.INVISIBLE);
                cont.setText("اطلاعات امروز را به سرور منتقل کنید");
                server.setBackgroundColor(getResources().getColor(R.color.green));
                allAdsSeen=true;
            }
            // A counter of 3 for today shows 3. The >0 check keeps a zero counter from replacing
            // the text set by the sentToday branch.
            boolean seenUpToFive = array1.get(0) == mDay & array1.get(1) == mMonth
                    & array1.get(2) == mYear & array1.get(3) <= 5;
            if (seenUpToFive&array1.get(3)>0) {
                cont.setText(" اگهی دیده شده تا الان:"+array1.get(3));
            }
        }
    }

    /**
     * Also loads the stored ad total and shows it in UnityTxt.
     */
    void calendar1() {

        Calendar calendar=Calendar.getInstance();
        mYear=calendar.get(Calendar.YEAR);
        mMonth=calendar.get(Calendar.MONTH);
        mDay=calendar.get(Calendar.DATE);
        SharedPreferences sharedPreferences=getSharedPreferences(SHARED_PREFS,MODE_PRIVATE);
        int unity=sharedPreferences.getInt(UNITYCOUNTER,0);
        // Loaded here so that a finish which is not counted stores the total back unchanged.
        unityCounter=unity;
        UnityTxt.setText("تعداد آگهی برای شما تا کنون :"+unity);
    }

    public void DisplayRewardedVideoAd()
    {
        // If the placement is not ready, nothing is shown and no message appears; unityFLAG stays
        // set until the next finish.
        if(UnityAds.isReady(getResources().getString(R.string.adUnitID))){
            UnityAds.show(MainActivity.this,getResources().getString(R.string.adUnitID));
        }
    }




    /**
     * Only the error and finish callbacks act; ready and start are left empty.
     */
    private class UnityAdsListener implements IUnityAdsListener
    {
        @Override
        public void onUnityAdsReady(String s) {

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            Toast.makeText(MainActivity.this,"دوباره تلاش کنید",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(String zoneId, UnityAds.FinishState finishState) {
            // The total is re-read from storage and incremented. A stored 7 becomes 8, which is
            // shown here and then written below.
            if(finishState.equals(UnityAds.FinishState.COMPLETED) & unityFLAG) {
                SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
                int unity = sharedPreferences.getInt(UNITYCOUNTER, 0);
                unityCounter=unity+1;
                UnityTxt.setText("آگهی دیده شده تا الان : "+unityCounter);
            }
            else if(finishState.equals(UnityAds.FinishState.SKIPPED)){
            }
            else if(finishState.equals(UnityAds.FinishState.ERROR)){
            }

            SharedPreferences sharedPreferences=getSharedPreferences(SHARED_PREFS,MODE_PRIVATE);
            SharedPreferences.Editor editor=sharedPreferences.edit();
            editor.putInt(UNITYCOUNTER,unityCounter);
            editor.apply();

            // Cleared so a later finish is not counted unless the button is pressed again.
            unityFLAG=false;
        }
    }
}
