/*
 * Checks that RootChecker.detectRootDetails sets each flag on its own: the test-keys flag from the
 * build tags and the superuser flag from an installed package. Each flag also adds its own phrase
 * to the detection details.
 */
package com.braratro.against.sango.mopo.zimon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class RootCheckerTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void testKeysAndSuperuserAppEachSetTheirFlag() {
		// The default Robolectric build and package list trip neither flag.
		RootChecker.RootDetectionResult clean = RootChecker.detectRootDetails(context);
		assertFalse(clean.testKeysBuild);
		assertFalse(clean.superUserAppsInstalled);

		ShadowBuild.setTags("test-keys");
		RootChecker.RootDetectionResult testKeys = RootChecker.detectRootDetails(context);
		assertTrue(testKeys.testKeysBuild);
		assertFalse(testKeys.superUserAppsInstalled);
		assertTrue(testKeys.getDetectionDetails().contains("测试密钥构建"));

		// The tags go back to release-keys, so only the installed package can set a flag in this
		// step.
		ShadowBuild.setTags("release-keys");
		PackageInfo superuser = new PackageInfo();
		superuser.packageName = "eu.chainfire.supersu";
		shadowOf(context.getPackageManager()).installPackage(superuser);
		RootChecker.RootDetectionResult app = RootChecker.detectRootDetails(context);
		assertTrue(app.superUserAppsInstalled);
		assertFalse(app.testKeysBuild);
		assertTrue(app.getDetectionDetails().contains("超级用户应用已安装"));
	}

	@Test
	public void freshResultIsNotRooted() {
		// A fresh result has no flags set, so it is not rooted and its details give the fixed
		// no-traces message.
		RootChecker.RootDetectionResult result = new RootChecker.RootDetectionResult();
		assertFalse(result.isRooted());
		assertEquals("未检测到Root痕迹", result.getDetectionDetails());
	}
}
