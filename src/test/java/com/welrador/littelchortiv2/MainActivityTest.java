package com.welrador.littelchortiv2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;

import com.welrador.littelchortiv2.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void laDernierePageOuvreLeJeu() {
		MainActivity tutoriel = Robolectric.setupActivity(MainActivity.class);
		ViewPager pager = (ViewPager) tutoriel.findViewById(R.id.pager);
		assertEquals(5, pager.getAdapter().getCount());
		assertEquals(null, shadowOf(tutoriel).getNextStartedActivity());

		pager.setCurrentItem(3, false);
		assertEquals(null, shadowOf(tutoriel).getNextStartedActivity());
		pager.beginFakeDrag();
		pager.fakeDragBy(-pager.getWidth());
		pager.fakeDragBy(-10);
		pager.endFakeDrag();
		assertEquals(SpeedActivity.class.getName(),
				shadowOf(tutoriel).getNextStartedActivity().getComponent().getClassName());
		assertEquals(null, shadowOf(tutoriel).getNextStartedActivity());
		assertEquals("1", ServeurTest.preference(Constants.FIRSTTIME));
	}
}
