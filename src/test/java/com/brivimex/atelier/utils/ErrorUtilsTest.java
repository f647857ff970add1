package com.brivimex.atelier.utils;

import com.brivimex.atelier.MyApplication;
import com.brivimex.atelier.data.api.model.AuthenticationErrorEvent;
import com.brivimex.atelier.data.api.model.DeviceInActiveErrorEvent;
import com.brivimex.atelier.data.api.model.NetworkErrorEvent;
import com.brivimex.atelier.injection.component.ApplicationComponent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ErrorUtilsTest {

    private ApplicationComponent component;

    @Before
    public void setUp() {
        component = ((MyApplication) RuntimeEnvironment.getApplication()).getComponent();
    }

    @Test
    public void licenceRefusalBecomesDeviceInActiveEvent() {
        List<Object> events = eventsOn401("{\"status\":\"ERROR\",\"code\":\"ERROR_DEVICE_WITHOUT_VALID_LICENSE\"}");

        assertEquals(1, events.size());
        assertTrue(events.get(0) instanceof DeviceInActiveErrorEvent);
        assertFalse(((DeviceInActiveErrorEvent) events.get(0)).isPermanent());
    }

    @Test
    public void permanentlyDisabledDeviceGivesPermanentEvent() {
        List<Object> events = eventsOn401("{\"status\":\"ERROR\",\"code\":\"ERROR_DEVICE_PERMANENTLY_DISABLED\"}");

        assertEquals(1, events.size());
        assertTrue(((DeviceInActiveErrorEvent) events.get(0)).isPermanent());
    }

    @Test
    public void wrongPasswordBecomesAuthenticationEvent() {
        List<Object> events = eventsOn401("{\"status\":\"ERROR\",\"code\":\"ERROR_USER_PASS_INCORRECT\"}");

        assertEquals(1, events.size());
        assertTrue(events.get(0) instanceof AuthenticationErrorEvent);
    }

    @Test
    public void networkFailureNamesTheCallingClass() {
        List<Object> events = new ArrayList<>();
        Subscription subscription = component.eventBus().filteredObservable(Object.class).subscribe(events::add);

        component.errorUtils().onError(new UnknownHostException("workshop.test"));
        subscription.unsubscribe();

        assertEquals(1, events.size());
        assertEquals(ErrorUtilsTest.class.getName(), ((NetworkErrorEvent) events.get(0)).getClassName());
    }

    private List<Object> eventsOn401(String body) {
        List<Object> events = new ArrayList<>();
        Subscription subscription = component.eventBus().filteredObservable(Object.class).subscribe(events::add);

        component.errorUtils().onError(new HttpException(
                Response.error(401, ResponseBody.create(MediaType.parse("application/json"), body))));
        subscription.unsubscribe();
        return events;
    }
}
