package com.brivimex.atelier.ui.login;

import com.brivimex.atelier.MyApplication;
import com.brivimex.atelier.data.api.repository.LoginRepository;
import com.brivimex.atelier.data.api.repository.PersonnelRetroRepository;
import com.brivimex.atelier.data.repository.RealmAccountRepository;
import com.brivimex.atelier.injection.component.ConfigPersistentComponent;
import com.brivimex.atelier.injection.component.DaggerConfigPersistentComponent;
import com.brivimex.atelier.injection.module.ActivityModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The application starts as the host starts it, and the graph built on its component gives a screen
 * its presenter with the presenter's repositories.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationGraphTest {

    @Test
    public void applicationGraphGivesThePresenterItsRepositories() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        MyApplication application = (MyApplication) RuntimeEnvironment.getApplication();

        ConfigPersistentComponent component = DaggerConfigPersistentComponent.builder()
                .applicationComponent(application.getComponent())
                .build();
        LoginActivity activity = new LoginActivity();
        component.activityComponent(new ActivityModule(activity)).inject(activity);

        LoginPresenter presenter = activity.loginPresenter;
        assertNotNull(presenter);
        assertNotNull(fieldOf(presenter, "loginRepository", LoginRepository.class));
        assertNotNull(fieldOf(presenter, "personnelRetroRepository", PersonnelRetroRepository.class));
        assertNotNull(fieldOf(presenter, "realmAccountRepository", RealmAccountRepository.class));
        // The application graph keeps one of each interface and one event bus.
        assertSame(application.getComponent().loginInterface(), application.getComponent().loginInterface());
        assertSame(application.getComponent().eventBus(), application.getComponent().eventBus());
    }

    private static <T> T fieldOf(Object owner, String name, Class<T> type) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return type.cast(field.get(owner));
    }
}
