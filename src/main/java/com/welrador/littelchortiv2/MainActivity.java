package com.welrador.littelchortiv2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.welrador.littelchortiv2.util.PreferenceManger;
import com.welrador.littelchortiv2.util.ViewPagerAdapter;
import com.viewpagerindicator.CirclePageIndicator;

public class MainActivity extends Activity {
	
	Context context;
	private static int currentPage;
	// Declare Variables
	CirclePageIndicator mIndicator;
	ViewPager viewPager;
	PagerAdapter adapter;
	String[] population;
	int[] flag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				  WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.viewpager_main);
		context=this;
		// Tutorial pages
		 
		flag = new int[] { R.drawable.tuto1,R.drawable.tuto2,R.drawable.tuto2_2,R.drawable.tuto3,R.drawable.tuto4};
		// Locate the ViewPager in viewpager_main.xml
		viewPager = (ViewPager) findViewById(R.id.pager);
		// Pass results to ViewPagerAdapter Class
		adapter = new ViewPagerAdapter(context, this, flag);
		// Binds the Adapter to the ViewPager
		viewPager.setAdapter(adapter);
		// Retrieve the CirclePageIndicator from layout with id "indicator"
        mIndicator = (CirclePageIndicator)findViewById(R.id.indicator);

		//Bind the Indicator to the viewPager.
        mIndicator.setViewPager(viewPager);
 
        // Bind the page listener to the indicator
        PageListener pageListener = new PageListener();
        mIndicator.setOnPageChangeListener(pageListener);
 
        // Style Indicator using code
        final float density = getResources().getDisplayMetrics().density;
        mIndicator.setRadius(10 * density);
        mIndicator.setPageColor(0x880000FF);
        mIndicator.setFillColor(0xFF888888);
        mIndicator.setStrokeColor(0xFF000000);
        mIndicator.setStrokeWidth(2 * density);
	}
	 private class PageListener extends ViewPager.SimpleOnPageChangeListener {
		  @Override
		  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
			  // Reaching the last tutorial page opens the game
			  if (position == adapter.getCount() - 1 && currentPage != position) {
				  Intent i=new Intent(MainActivity.this, SpeedActivity.class);
				  startActivity(i);
				  PreferenceManger.getInstance(context)
					.putStringPreference(
							"com.welrador.littlechorti.firsttime",
							"1");
			  }	  
		      currentPage = position;
		  }
		 
	 }
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	@Override protected void onStart() {
	    super.onStart();
	}
}
