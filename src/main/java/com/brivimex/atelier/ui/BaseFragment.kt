package com.brivimex.atelier.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.brivimex.atelier.MyApplication
import com.brivimex.atelier.injection.component.ConfigPersistentComponent
import com.brivimex.atelier.injection.component.DaggerConfigPersistentComponent
import com.brivimex.atelier.injection.component.FragmentComponent
import com.brivimex.atelier.injection.module.FragmentModule
import kotlin.reflect.KClass

/**
 * Abstract Base Fragment which has an attached viewModel and viewBinding.
 * It also has a prepareInjection function which performs the injection when the view is created.
 *
 * @param VM Type of ViewModel
 * @param viewModelClass the ViewModel class to get from the ViewModelProvider
 * @param VB Type of ViewBinding
 * @param hideActionBar whether the action bar is hidden while this fragment is resumed
 */
abstract class BaseFragment<VM : ViewModel, VB : ViewBinding>(
    private val viewModelClass: KClass<VM>,
    private val hideActionBar: Boolean = false
) : Fragment() {

    protected lateinit var viewModel: VM
    protected lateinit var binding: VB
    protected lateinit var fragmentComponent: FragmentComponent
    private lateinit var configPersistentComponent: ConfigPersistentComponent

    /**
     * Generates the fragmentComponent, gets the viewModel & creates viewBinding.
     * Then init the view, attach observers & listeners
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection runs first so that fragmentComponent is ready before initView, attachObservers
        // or attachListeners, which subclasses may use it in.
        prepareInjection()
        // Scoped to this fragment, so the same instance is returned when the view is recreated
        // while the fragment stays in its ViewModelStore.
        viewModel = ViewModelProvider(this).get(viewModelClass.java)
        // The binding must exist before initView and attachListeners, which reach the views
        // through it.
        binding = createViewBinding(inflater, container)
        initView()
        attachObservers()
        attachListeners()
        return binding.root
    }

    /**
     * Calls afterInitView once the view is created
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        afterInitView()
    }

    /**
     * Will create viewBinding
     */
    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * Fills the views; called right after the binding is created
     */
    open fun initView() {}

    /**
     * Called from onViewCreated.
     * Can be fill to execute extra code needed with the views filled
     */
    open fun afterInitView() {}

    /**
     * Attach the listeners needs in the custom fragment
     */
    open fun attachListeners() {}

    /**
     * Attach the viewModel observers needed in the custom fragment
     */
    open fun attachObservers() {}

    override fun onResume() {
        super.onResume()

        if (hideActionBar) {
            // The cast throws if the host activity is not an AppCompatActivity; a missing support
            // action bar is skipped.
            this.hideActionBar()
        }
    }

    override fun onPause() {
        super.onPause()

        if (hideActionBar) {
            // Showing it again on pause keeps the hidden action bar from carrying over to the next
            // screen.
            this.showActionBar()
        }
    }

    private fun showActionBar() {
        (requireActivity() as AppCompatActivity).supportActionBar?.show()
    }

    private fun hideActionBar() {
        (requireActivity() as AppCompatActivity).supportActionBar?.hide()
    }

    /**
     * Prepares the DI by creating the [ConfigPersistentComponent] and [FragmentComponent].
     */
    protected fun prepareInjection() {
        // A new component is built on every onCreateView, so nothing in it outlives this view.
        configPersistentComponent = DaggerConfigPersistentComponent.builder()
            .applicationComponent(MyApplication.get(context).component)
            .build()

        fragmentComponent = configPersistentComponent.fragmentComponent(
            FragmentModule(this)
        )
    }
}
