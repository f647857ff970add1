package com.brivimex.atelier.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.brivimex.atelier.MyApplication;
import com.brivimex.atelier.injection.component.DaggerServiceComponent;
import com.brivimex.atelier.injection.module.ServiceModule;

/**
 * Joins the service graph when created. It offers no binding.
 */
public class UnreadCommunicationService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        DaggerServiceComponent.builder()
                .applicationComponent(MyApplication.get(this).getComponent())
                .serviceModule(new ServiceModule(this))
                .build()
                .inject(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
