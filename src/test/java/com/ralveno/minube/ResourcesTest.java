/*
 * Robolectric tests that check the app's packaged resources: launcher label and icon, what the
 * main and splash themes resolve colour and background attributes to, the dev-server host and port
 * values, and the first bytes of each raw font file. The theme tests share the resolve helper,
 * which applies a style to the test application context and reads back the resource an attribute
 * points at.
 */
package com.ralveno.minube;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Context app = RuntimeEnvironment.getApplication();

  /**
   * Passing true to resolveAttribute follows attribute references to the final resource. If the
   * attribute is missing, the new TypedValue keeps resourceId 0, so the comparison fails rather
   * than throwing.
   */
  private int resolve(int theme, int attr) {
    TypedValue value = new TypedValue();
    new ContextThemeWrapper(app, theme).getTheme().resolveAttribute(attr, value, true);
    return value.resourceId;
  }

  @Test
  public void launcherNameAndIcon() throws Exception {
    ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), 0);
    assertEquals("minube", info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
  }

  @Test
  public void appTheme() {
    assertEquals(R.color.colorPrimary, resolve(R.style.AppTheme, android.R.attr.colorPrimary));
    assertEquals(R.color.activityBackground, resolve(R.style.AppTheme, android.R.attr.windowBackground));
    assertEquals(R.drawable.rn_edit_text_material, resolve(R.style.AppTheme, android.R.attr.editTextBackground));
  }

  @Test
  public void splashTheme() {
    assertEquals(R.drawable.ic_launcher_background, resolve(R.style.Theme_App_SplashScreen, android.R.attr.windowBackground));
    assertEquals(R.color.colorPrimary, resolve(R.style.Theme_App_SplashScreen, android.R.attr.colorPrimary));
  }

  @Test
  public void devServerAddress() {
    Resources res = app.getResources();
    // getIdentifier returns 0 for an unknown name, and looking up id 0 throws, so a missing
    // resource fails the test.
    assertEquals("localhost", res.getString(res.getIdentifier("react_native_dev_server_ip", "string", app.getPackageName())));
    assertEquals(8081, res.getInteger(res.getIdentifier("react_native_dev_server_port", "integer", app.getPackageName())));
  }

  @Test
  public void iconFontsAreTrueType() throws Exception {
    // Reflects over every generated raw resource id. Only the entry named keep is excluded from
    // the font check.
    for (Field font : R.raw.class.getFields()) {
      if (font.getName().equals("keep")) continue;
      try (InputStream in = app.getResources().openRawResource(font.getInt(null))) {
        // TrueType files begin with the version bytes 0,1,0,0. readNBytes returns fewer bytes for
        // a file shorter than four bytes, which also fails. The field name is the failure message.
        assertArrayEquals(font.getName(), new byte[] {0, 1, 0, 0}, in.readNBytes(4));
      }
    }
  }
}
