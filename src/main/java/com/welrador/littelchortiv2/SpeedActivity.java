/*
 * Runs a full-screen game screen that combines a live camera preview, GPS speed and accelerometer
 * readings to award or remove points kept in shared preferences. GPSManager delivers locations to
 * onGPSUpdate, which converts and rounds the speed, shows it in two text views and, at 110 or
 * more, deducts points through voitureVitessDepassee. While the capture button is held,
 * onSensorChanged turns changes in the accelerometer readings into an extra speed figure and
 * passes it, with the last GPS speed, to CaptureVehicule, which may add points. The score exists
 * only as a string preference, so each award or penalty reads it, changes it and writes it back.
 * The camera is opened in onResume and released in onPause, while GPS listening ends only in
 * onDestroy.
 */
package com.welrador.littelchortiv2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrador.littelchortiv2.util.AppSettings;
import com.welrador.littelchortiv2.util.CameraPreview;
import com.welrador.littelchortiv2.util.Constants;
import com.welrador.littelchortiv2.util.GPSCallback;
import com.welrador.littelchortiv2.util.GPSManager;
import com.welrador.littelchortiv2.util.MeasureData;
import com.welrador.littelchortiv2.util.PreferenceManger;
import com.welrador.littelchortiv2.util.Utils;
import com.welrador.littelchortiv2.util.XYZAccelerometer;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Timer;

public class SpeedActivity extends Activity implements GPSCallback, SensorEventListener {

    private GPSManager gpsManager = null;
    /**
     * Raw speed from the last Location, in metres per second as Location.getSpeed reports it.
     */
    private double speedgps = 0;

    /**
     * True only between ACTION_DOWN and ACTION_UP on the capture button; onSensorChanged measures
     * only while it is set.
     */
    boolean oncaptevehicule = false;
    /**
     * Set after the siren plays for an over-speed reading and cleared by the next reading below
     * 110, so the siren sounds once per over-speed run while the penalty still applies on every
     * reading.
     */
    boolean repeat_vitesse_depase = false;
    /**
     * Points added by a capture and removed by each over-speed reading.
     */
    int pasplus = 10;
    private int points = 0;
    static final int TIMER_DONE = 2;
    static final int START = 3;

    /**
     * Last converted and rounded GPS speed; CaptureVehicule uses it as the real speed, so it
     * counts as 0 until the first GPS fix.
     */
    double speedfinal = 0;
    private Timer timer;

    /**
     * Index into Constants.UNIT_MULTIPLIERS, read once from AppSettings in onCreate.
     */
    private int measurement_index = 0;

    private AbsoluteSizeSpan sizeSpanLarge = null;
    private AbsoluteSizeSpan sizeSpanSmall = null;

    private Camera mCamera;
    private CameraPreview mPreview;
    private Camera.PictureCallback mPicture;
    private Context myContext;
    private LinearLayout cameraPreview;
    private ImageView capture;
    private Sensor mAccelerometer;
    private SensorManager mSensorManager;

    RelativeLayout pupup_score200, pupup_capte_vehicule, pupupinfo, pupupvitesse,conteneur_orange_left,conteneur_orange_right, conteneur_orange_left_grand;
    ImageView img_avatar, btn_ferme,policeman_notif,btn_ferme_scor200;
    TextView nom_user;

    long curTime;
    long diffTime;
    /**
     * Starting at -1 lets the first accelerometer sample pass the 300 ms gate, with a diffTime
     * close to the current epoch time in milliseconds.
     */
    private long lastUpdate = -1;
    private double speedacc = 0;
    /**
     * Set by the camera search methods to record which side the last match faced.
     */
    private boolean cameraFront = false;
    String avatar, imageavatr;
    private ImageView testBtn;
    private TextView value_point,value_point_grand,value_vitesse_grand;

    private SensorManager sensorMgr;
    private MeasureData mdXYZ;
    private XYZAccelerometer xyzAcc;

    private float x, y, z;
    /**
     * Previous accelerometer sample; all three values stay 0 until the first measured event.
     */
    private float last_x, last_y, last_z;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The window flags and the no-title feature are applied before setContentView, because
        // Android requires feature requests to come before the content is set.
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_speed);
        // Shows the custom toast at once, before any view lookups.
        afficheToast();

        myContext = this;

        img_avatar = (ImageView)findViewById(R.id.avatar);
        nom_user = (TextView)findViewById(R.id.nom_user);
        // The avatar preference holds an asset name without extension; when it is set, that image
        // and the stored name are shown, otherwise the asset avatar1.png and an empty name.
        if(!PreferenceManger.getInstance(myContext).getStringPreference("com.welrador.littlechorti.avatar").equals("")&&PreferenceManger.getInstance(myContext).getStringPreference("com.welrador.littlechorti.avatar")!=null) {
            imageavatr = PreferenceManger.getInstance(myContext).getStringPreference("com.welrador.littlechorti.avatar");
            setImage_avatar(imageavatr + ".png");
            nom_user.setText(PreferenceManger.getInstance(myContext).getStringPreference("com.welrador.littlechorti.nom"));
        }else{
            setImage_avatar("avatar1.png");
            nom_user.setText("");
        }
        //inisialiser layout du camera
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        cameraPreview = (LinearLayout) findViewById(R.id.camera_preview);
        pupup_score200 = (RelativeLayout)findViewById(R.id.pupup_score200);
        pupupinfo = (RelativeLayout)findViewById(R.id.pupupinfo);
        pupupvitesse = (RelativeLayout)findViewById(R.id.pupupvitesse);
        //bouton orange_left right
        conteneur_orange_left_grand = (RelativeLayout)findViewById(R.id.conteneur_orange_left_grand);
        conteneur_orange_right = (RelativeLayout)findViewById(R.id.conteneur_orange_right);

        // The orange buttons toggle two panels: the left button shows the large left panel, which
        // hides itself on tap, and the right button shows the speed popup, which also hides itself
        // on tap.
        conteneur_orange_left = (RelativeLayout)findViewById(R.id.conteneur_orange_left);
        conteneur_orange_left_grand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.playaudio(SpeedActivity.this, R.raw.clic_bouton);
               conteneur_orange_left_grand.setVisibility(View.INVISIBLE);
            }
        });
        pupupvitesse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.playaudio(SpeedActivity.this, R.raw.clic_bouton);
                pupupvitesse.setVisibility(View.INVISIBLE);
            }
        });
        conteneur_orange_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.playaudio(SpeedActivity.this, R.raw.clic_bouton);
                pupupvitesse.setVisibility(View.VISIBLE);
            }
        });
        conteneur_orange_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.playaudio(SpeedActivity.this, R.raw.clic_bouton);
                conteneur_orange_left_grand.setVisibility(View.VISIBLE);
            }
        });
        //end button

        pupupinfo.setVisibility(View.VISIBLE);
        // The info popup starts visible and is hidden by a tap or by pressing the capture button;
        // getspeedvehicule shows it again when the GPS speed is 30 or less.
        pupupinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.playaudio(SpeedActivity.this, R.raw.clic_bouton);
                pupupinfo.setVisibility(View.INVISIBLE);
            }
        });

        btn_ferme_scor200 = (ImageView)findViewById(R.id.btn_ferme_scor200);
        btn_ferme_scor200.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.playaudio(SpeedActivity.this, R.raw.clic_bouton);
                pupup_score200.setVisibility(View.INVISIBLE);
            }
        });

        pupup_capte_vehicule = (RelativeLayout)findViewById(R.id.pupup_capte_vehicule);
        btn_ferme = (ImageView)findViewById(R.id.btn_ferme);
        policeman_notif = (ImageView) findViewById(R.id.policeman_notif);
        // Closing the capture notification also hides the police icon and brings back the user
        // name, which CaptureVehicule and voitureVitessDepassee hide.
        btn_ferme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.playaudio(SpeedActivity.this, R.raw.clic_bouton);
                pupup_capte_vehicule.setVisibility(View.INVISIBLE);
                policeman_notif.setVisibility(View.INVISIBLE);
                nom_user.setVisibility(View.VISIBLE);

            }
        });

        // Create our Preview view and add it to the camera layout.
        mPreview = new CameraPreview(myContext,mCamera);
        // mCamera is still null here; the preview receives a camera later, through refreshCamera
        // in onResume.
        cameraPreview.addView(mPreview);

        //Check to see if GPS is enabled.


        gpsManager = new GPSManager();
        // GPS is checked and started before this activity is registered as the callback that
        // receives updates in onGPSUpdate.
        gpsManager.CheckEnableGPS(this);
        gpsManager.startListening(getApplicationContext());
        gpsManager.setGPSCallback(this);

        final TextView value_vitesse = (TextView) findViewById(R.id.value_vitesse);
        value_point = (TextView) findViewById(R.id.value_point);
        value_point_grand = (TextView) findViewById(R.id.value_point_grand);
        value_vitesse_grand = (TextView) findViewById(R.id.value_vitesse_grand);
        //get score
        if(!PreferenceManger.getInstance(myContext).getStringPreference("com.welrador.littlechorti.score").equals("")&&PreferenceManger.getInstance(myContext).getStringPreference("com.welrador.littlechorti.score")!=null) {

            // The saved score is a string preference shown unchanged in both point views; when it
            // is empty, the views keep their layout text.
            value_point.setText(""+PreferenceManger.getInstance(myContext).getStringPreference("com.welrador.littlechorti.score"));
            value_point_grand.setText(""+PreferenceManger.getInstance(myContext).getStringPreference("com.welrador.littlechorti.score"));

        }

        // The unit index and the two text spans must exist before the first GPS update, because
        // convertSpeed and setSpeedText use them.
        measurement_index = AppSettings.getMeasureUnit(this);
        sizeSpanLarge = new AbsoluteSizeSpan(Constants.TEXT_SIZE_LARGE);
        sizeSpanSmall = new AbsoluteSizeSpan(Constants.TEXT_SIZE_SMALL);

        testBtn = (ImageView) findViewById(R.id.btn);
        // Registers the accelerometer and stores mAccelerometer, which onResume reuses when it
        // registers again.
        startMotionDetection();

        // Loads the asset font once and applies it to the five text views.
        Typeface typeFace=Typeface.createFromAsset(getApplicationContext().getAssets(),"fonts/Aref_Menna Light.ttf");

        value_point.setTypeface(typeFace);
        nom_user.setTypeface(typeFace);
        value_vitesse.setTypeface(typeFace);
        value_point_grand.setTypeface(typeFace);
        value_vitesse_grand.setTypeface(typeFace);
    }

    @Override
    public void onGPSUpdate(Location location) {
        // The converted speed is rounded to one decimal and turned into a string, and that string
        // is parsed back, so speedfinal holds exactly the number shown.
        speedgps = location.getSpeed();
        String speedString = ""+roundDecimal(convertSpeed(speedgps),1);

        // measurementUnitString returns an empty string for every index, so the text is the number
        // followed by a single space, which setSpeedText needs to place its two sizes.
        String unitString = measurementUnitString(this.measurement_index);

        speedfinal = Double.parseDouble(speedString);

        setSpeedText(R.id.value_vitesse, speedString + " " + unitString);
        setSpeedText(R.id.value_vitesse_grand, speedString + " " + unitString);
        // Every GPS update is checked for over-speed, whether or not the capture button is held.
        voitureVitessDepassee(speedfinal);
    }

    @Override
    protected void onDestroy() {
        // GPS listening ends only here, not in onPause, and the callback is detached before the
        // manager is dropped.
        gpsManager.stopListening();
        gpsManager.setGPSCallback(null);
        gpsManager = null;
        super.onDestroy();
    }

    /**
     * Conversion from meters per second to the desired unit
     *
     * @param speed speed in meters per second
     * @return speed in the desired units
     */
    private double convertSpeed(double speed){
        // Multiplies metres per second by HOUR_MULTIPLIER and by the multiplier that
        // measurement_index selects; an index outside the array would throw.
        return ( Constants.HOUR_MULTIPLIER * speed * Constants.UNIT_MULTIPLIERS[this.measurement_index]);
    }

    /**
     * Return the abbreviated measurement unit string
     * @param unitindex index into measurement unit string array
     * @return string containing the abbreviated units of measurement
     */
    private String measurementUnitString(int unitindex){
        String s = "";
        // Every path returns an empty string, because the INDEX_KM case sets the same value as the
        // initial one.
        switch(unitindex){
            case Constants.INDEX_KM :
                s = "";
                break;
        }
        return s;
    }

    /**
     * Round a double to the given number of decimal places
     * @param d the double to round off
     * @param places number of decimal places
     * @return the rounded off number in a double
     */
    private double roundDecimal(double d, int places) {
        // new BigDecimal(double) keeps the exact binary value, so a half that binary represents
        // exactly rounds up: 2.25 with one place gives 2.3.
        BigDecimal bd = new BigDecimal(d);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    /**
     * Sets the speed text. The number will be large, the units will be small
     * @param s the speed string to display
     */
    private void setSpeedText(int textid, String s){
        Spannable span = new SpannableString(s);
        // Precondition: s contains a space. The text before the first space gets the large size
        // and the text after it the small size; for "42.5 ", firstpos is 4, so "42.5" is large and
        // the empty tail from 5 to 5 gets the small span.
        int firstpos = s.indexOf(' ');
        span.setSpan(sizeSpanLarge,0,firstpos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(sizeSpanSmall,firstpos + 1, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tv = (TextView) findViewById(textid);
        tv.setText(span);
    }

    // This section of code for the ACCELEROMETER

    /**
     * Sets up the accelerometer and sets up "this" as the listener
     */
    private void startMotionDetection(){
        // A failed registration is treated as a missing accelerometer, and the listener is removed
        // again.
        sensorMgr = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = sensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        boolean accelSupported = sensorMgr.registerListener(this, mAccelerometer,
                SensorManager.SENSOR_DELAY_UI);
        if (!accelSupported) {
            // no accelerometer on this device
            sensorMgr.unregisterListener(this);
        }
    }

    @Override
    protected void onPause() {
        // Unregistering and nulling sensorMgr stops accelerometer callbacks while paused; onResume
        // fetches the manager again.
        if(sensorMgr!=null){
            sensorMgr.unregisterListener(this);
            sensorMgr=null;
        }
        // release the camera immediately on pause event
        releaseCamera();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Registers again with the sensor found in onCreate; on the first resume, onCreate has
        // already registered this listener for the same sensor.
        sensorMgr = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
        sensorMgr.registerListener(this, mAccelerometer,
                SensorManager.SENSOR_DELAY_UI);
        super.onResume();
        // On a device without the camera feature, the activity closes before touching the camera.
        if(!hasCamera(myContext)){
            finish();
            return;
        }

        // A camera is opened only when none is held, which is always the case after onPause
        // because releaseCamera clears mCamera. findFrontFacingCamera only updates cameraFront
        // here; the back-facing camera is the one opened and handed to the preview.
        if (mCamera == null) {
            if (findFrontFacingCamera() < 0) {
            }
            mCamera = Camera.open(findBackFacingCamera());
            mPreview.refreshCamera(mCamera);
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // not used
    }

    @Override
    public void onSensorChanged(SensorEvent eventacc) {
        // Only accelerometer events count; a measurement also needs the button held and more than
        // 300 ms since the last measured sample.
        if (eventacc.sensor.getType() == Sensor.TYPE_ACCELEROMETER ) {
            if (oncaptevehicule) {
                curTime = System.currentTimeMillis();
                //prent value des accelerometre chaque fois que tu bouge le telephone quand il ya un changement
                if ((curTime - lastUpdate) > 300) {
                    // diffTime is in milliseconds, the same unit as System.currentTimeMillis.
                    diffTime = (curTime - lastUpdate);
                    //change varibles x,y,z
                    x = eventacc.values[0];
                    y = eventacc.values[1];
                    z = eventacc.values[2];

                    // The accelerometer speed that follows is the absolute change in the sum of
                    // the three axes, divided by the elapsed milliseconds, times 10000 and divided
                    // by 3.6; for example, a change of 2.0 in the sum over 400 ms gives 2.0 / 400
                    // * 10000 / 3.6, about 13.9.
                    lastUpdate = curTime;
                    //bach tjibalk les vitesse by accelerometre wakha polycar

                    speedacc = Math.abs(x + y + z - last_x - last_y - last_z) / diffTime * 10000 / 3.6;

                    //prendr les infos la derniere fois
                    last_x = x;
                    // The current axes become the reference for the next sample.
                    last_y = y;
                    last_z = z;
                    // appeler la methode decapture vehicule
                    CaptureVehicule(speedfinal, speedacc);
                }

            }
            // appeler un button decapture vehicule
            testBtn.setOnTouchListener(new View.OnTouchListener() {
                // Installed on every accelerometer event, whatever the button state. A press sets
                // oncaptevehicule and hides the info popup, a release clears the flag, and other
                // actions return false so they are not consumed.
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    boolean consomme = true;
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        Utils.playaudio(SpeedActivity.this, R.raw.clic_bouton);
                        oncaptevehicule = true;
                        pupupinfo.setVisibility(View.INVISIBLE);
                    }else if (event.getAction() == MotionEvent.ACTION_UP) {
                        oncaptevehicule = false;
                    }else {
                        consomme = false;
                    }
                    return consomme;
                }
            });

        }
    }

    /** Check if this device has a camera */
    private boolean hasCamera(Context context) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)){
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the index of the first front-facing camera, or -1 if there is none, and sets
     * cameraFront to true when one is found.
     */
    private int findFrontFacingCamera() {
        int cameraId = -1;
        // Search for the front facing camera
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                cameraFront = true;
                break;
            }
        }
        return cameraId;
    }

    /**
     * Returns the index of the first back-facing camera, or -1, and sets cameraFront to false when
     * one is found.
     */
    private int findBackFacingCamera() {
        int cameraId = -1;
        //Search for the back facing camera
        //get the number of cameras
        int numberOfCameras = Camera.getNumberOfCameras();
        //for every camera check
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                cameraFront = false;
                break;
            }
        }
        return cameraId;
    }

    /**
     * Releasing and nulling mCamera lets onResume open the camera again.
     */
    private void releaseCamera(){
        // release camera
        if (mCamera != null){
            mCamera.release();
            mCamera = null;
        }
    }

    //vitesse de vehicule
    double getspeedvehicule(double speedreel,double speedacc) {
        // Adds speedacc to the GPS speed and caps the sum by band: above 30 and below 50 at 70,
        // from 50 to below 70 at 90, from 70 to below 90 at 110, from 90 to 110 at 160. Above 110
        // returns -2, and 30 or less returns -1. Example: 80 and 40 give 120, capped to 110.
        double speedcumile=0;
        //if you move with speed of more than 30 km
        if (speedreel  > 30 ) {
            //if the speedum less than 50 km
            speedcumile=speedreel+speedacc;

            if (speedreel  < 50 && speedreel > 30  ) {

                if(speedcumile>70)
                {
                    speedcumile=70;
                }
            }
            //if the speedum less than 70 km
             else
            if (speedreel  < 70 && speedreel >= 50  ) {

                if(speedcumile>90)
                {
                    speedcumile=90;
                }
            }
            else
            //if the speedum less than 90 km
             if (speedreel  < 90 && speedreel >= 70  ) {

                if(speedcumile>110)
                {
                    speedcumile=110;
                }
            }
            else
            //if the speedum up to 110 km
            if (speedreel  <= 110 && speedreel >= 90  ) {

                if(speedcumile>160)
                {
                    speedcumile=160;
                }
            }
            else
            if (speedreel  > 110) {
                speedcumile=-2;
            }
        } else {
            // At 30 or less, the info popup is shown with the speed background, on every measured
            // sample while the button is held.
            pupupinfo.setBackgroundResource(R.drawable.popup_vitesse);
            pupupinfo.setVisibility(View.VISIBLE);
            speedcumile=-1;
        }
        return speedcumile;

    }

    //capture les vehicule
    void CaptureVehicule(double speedreel, double speedacc) {
        // Points are awarded only when the result is at least 110, which needs a GPS speed from 70
        // to 110. The 70 to 90 band gets there only by hitting its cap, as with 80 + 40, and lower
        // caps, -1 and -2 never qualify.
        double speed=getspeedvehicule(speedreel,speedacc);
        int scorelocale=0;
        if (speed >= 110) {

            String score;
            // An empty stored score counts as "0"; the value is then parsed with Integer.parseInt,
            // which throws on non-numeric text.
            if(!PreferenceManger.getInstance(myContext).getStringPreference("com.welrador.littlechorti.score").equals("")&&PreferenceManger.getInstance(myContext).getStringPreference("com.welrador.littlechorti.score")!=null) {
                score = PreferenceManger.getInstance(myContext).getStringPreference("com.welrador.littlechorti.score");
            } else {
                score = "0";
            }
            // Example: a stored "190" plus pasplus 10 gives 200, which is saved back as "200",
            // shown in both views, and opens the gift popup below.
            scorelocale=Integer.parseInt(score)+pasplus;
            PreferenceManger.getInstance(myContext).putStringPreference("com.welrador.littlechorti.score",Integer.toString(scorelocale));
            //update sur la vue
            value_point.setText("" + scorelocale+"");
            value_point_grand.setText("" + scorelocale+"");
           //back popup cadeau
            if(scorelocale>=200){

                pupup_score200.setBackgroundResource(R.drawable.popup_cadeau);
                pupup_score200.setVisibility(View.VISIBLE);
            }

            // A capture shows the "oui" police icon and its notification, hides the user name
            // until btn_ferme is tapped, and plays the capture sound.
            policeman_notif.setBackgroundResource(R.drawable.policeman_notif_oui);
            policeman_notif.setVisibility(View.VISIBLE);
            // back policier
            pupup_capte_vehicule.setBackgroundResource(R.drawable.notif_2);
            pupup_capte_vehicule.setVisibility(View.VISIBLE);
            nom_user.setVisibility(View.INVISIBLE);
            Utils.playaudio(this, R.raw.capture_voiture);
        }
    }

    void voitureVitessDepassee(double speedreel) {
        // Called on every GPS update; at 110 or more it removes pasplus points with a floor of 0,
        // so a stored 5 becomes 0 rather than -5.
        if (speedreel   >= 110) {

            String score;
            if(!PreferenceManger.getInstance(myContext).getStringPreference("com.welrador.littlechorti.score").equals("")&&PreferenceManger.getInstance(myContext).getStringPreference("com.welrador.littlechorti.score")!=null) {
                score = PreferenceManger.getInstance(myContext).getStringPreference("com.welrador.littlechorti.score");
            } else {
                score = "0";
            }
            int scorelocale=Integer.parseInt(score)-pasplus;
            if(scorelocale<0)
            {
                scorelocale=0;
            }
            PreferenceManger.getInstance(myContext).putStringPreference("com.welrador.littlechorti.score",Integer.toString(scorelocale));
            //update sur la vue
            value_point.setText("" + scorelocale+"");
            value_point_grand.setText("" + scorelocale+"");

            // An over-speed reading uses the "non" variants of the police icon and notification.
            policeman_notif.setBackgroundResource(R.drawable.policeman_notif_non);
            policeman_notif.setVisibility(View.VISIBLE);
            // back policier
            pupup_capte_vehicule.setBackgroundResource(R.drawable.notif);
            pupup_capte_vehicule.setVisibility(View.VISIBLE);
            nom_user.setVisibility(View.INVISIBLE);
            // Only the first reading of an over-speed run plays the siren; the flag resets on the
            // next reading below 110.
            if(repeat_vitesse_depase==false) {
                Utils.playaudio(SpeedActivity.this, R.raw.siren_depassement_vitesse);
                repeat_vitesse_depase=true;
            }

        }else{
            repeat_vitesse_depase=false;
        }
    }
    void setImage_avatar(String image){
        // Opens the named file from the assets, decodes it and shows it in img_avatar;
        // IOExceptions are printed, not thrown.
        InputStream is = null;

        try {
            is = getAssets().open(image);
        } catch (IOException e) {
            e.printStackTrace();
        }
        BufferedInputStream buf = new BufferedInputStream(is);
        Bitmap bitmap = BitmapFactory.decodeStream(buf);
        try {
            buf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        img_avatar.setImageBitmap(bitmap);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // After the default back handling, the app's own process is killed.
        android.os.Process.killProcess(android.os.Process.myPid());
        if(AccueilActivity.player.isPlaying()){
            AccueilActivity.player.pause();
        }
    }

    /**
     * Inflates toast_layout with the popup_gps_internet background and shows it as a long custom
     * toast; onCreate calls it right after setting the content view.
     */
    public void afficheToast(){
        // Get the custom layout view.
        LayoutInflater inflater = getLayoutInflater();
        View view_layout = inflater.inflate(R.layout.toast_layout,
                (ViewGroup) findViewById(R.id.toast_layout_root));
        // set the background
        view_layout.setBackgroundResource(R.drawable.popup_gps_internet);

        // Toast...
        Toast toast = new Toast(getApplicationContext());
        toast.setView(view_layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }
}
