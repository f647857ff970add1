/*
 * Builds an ActivityComponent from an ActivityModule, or a FragmentComponent from a
 * FragmentModule, through two separate factory methods.
 */
package com.brivimex.atelier.injection.component;

import com.brivimex.atelier.injection.module.ActivityModule;
import com.brivimex.atelier.injection.module.FragmentModule;

public interface ConfigPersistentComponent {
    ActivityComponent activityComponent(ActivityModule activityModule);

    FragmentComponent fragmentComponent(FragmentModule fragmentModule);
}
