package com.tornefen.aj;

import android.content.Intent;
import android.os.SystemClock;

import com.tornefen.aj.ui.login.LoginActivity;
import com.tornefen.aj.ui.login.WelcomeActivity;
import com.tornefen.aj.ui.main.MainActivity;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    @Test
    public void splashThenLogin() throws Exception {
        WelcomeActivity welcome = start(WelcomeActivity.class, new Intent());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        LoginActivity login = next(welcome, LoginActivity.class);
        assertEquals("", text(login.getWindow().getDecorView(), R.id.et_phone));
    }

    @Test
    public void loginReachesMain() throws Exception {
        MainActivity main = login();
        assertEquals(main.getString(R.string.text_lock), text(main.findViewById(R.id.titleView), R.id.tv_title));
    }
}
