/*
 * Shows a technician's productivity entries for a chosen period as a list, with a progress
 * indicator and an empty-list label. Once views and injection are set up, the active account's
 * personnel id is posted into the view model. Each specification the view model then emits either
 * clears the list or starts a repository query. The query writes its result and loading flag back
 * to LiveData. Date fields read and write the period start and end in the view model through date
 * dialogs.
 */
package com.brivimex.atelier.ui.reports.technician

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivimex.atelier.data.api.repository.ReportRepository
import com.brivimex.atelier.data.model.Productivity
import com.brivimex.atelier.data.repository.RealmAccountRepository
import com.brivimex.atelier.data.specifications.account.RealmActiveAccount
import com.brivimex.atelier.data.specifications.reports.UkProductivityByUser
import com.brivimex.atelier.databinding.FragmentClaimedHoursBinding
import com.brivimex.atelier.ui.BaseFragment
import com.brivimex.atelier.ui.dialogs.showDateDialog
import com.brivimex.atelier.ui.reports.technician.adapters.ProductivityAdapter
import com.brivimex.atelier.utils.showIf
import java.util.Calendar
import javax.inject.Inject

class ClaimedHoursFragment :
    BaseFragment<ClaimedHoursViewModel, FragmentClaimedHoursBinding>(ClaimedHoursViewModel::class) {

    @Inject
    lateinit var realmAccountRepository: RealmAccountRepository

    @Inject
    lateinit var reportRepository: ReportRepository

    private val productivityAdapter = ProductivityAdapter()

    override fun createViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentClaimedHoursBinding {
        return FragmentClaimedHoursBinding.inflate(inflater)
    }

    override fun initView() {
        // Fills the lateinit repositories; loadActiveUser and fetchProductivities read them, so
        // injection must come first.
        fragmentComponent.inject(this)

        binding.listProductivities.run {
            layoutManager = LinearLayoutManager(context)
            adapter = productivityAdapter
        }
    }

    override fun afterInitView() {
        loadActiveUser()
    }

    override fun attachObservers() {
        viewModel.periodStartString.observe(viewLifecycleOwner) { inputValue: String ->
            binding.inputPeriodStart.setText(inputValue)
        }

        viewModel.periodEndString.observe(viewLifecycleOwner) { inputValue: String ->
            binding.inputPeriodEnd.setText(inputValue)
        }

        // Both observers pass the other LiveData's current value, so the views follow whichever
        // changed last. For example, items arriving while isLoading is still true leave only the
        // spinner shown until isLoading turns false.
        viewModel.productivities.observe(viewLifecycleOwner) { productivities: List<Productivity> ->
            showCorrectViews(viewModel.isLoading.value == true, productivities)
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading: Boolean ->
            showCorrectViews(isLoading, viewModel.productivities.value ?: emptyList())
        }

        viewModel.specification.observe(viewLifecycleOwner) { specification: UkProductivityByUser? ->
            if (specification == null) {
                // A null specification skips the query and clears the list, so the empty label
                // appears once loading is false.
                viewModel.productivities.value = emptyList()
                return@observe
            }
            fetchProductivities(specification)
        }
    }

    /**
     * While loading, only the progress view is requested and the adapter keeps its old items.
     * Otherwise the list is shown when there are items, or the label when there are none.
     */
    private fun showCorrectViews(isLoading: Boolean, productivities: List<Productivity>) {
        binding.progressIsLoading.showIf(isLoading)
        if (!isLoading) {
            productivityAdapter.updateItems(productivities)
        }
        binding.listProductivities.showIf(!isLoading && productivities.isNotEmpty())
        binding.labelEmptyList.showIf(!isLoading && productivities.isEmpty())
    }

    override fun attachListeners() {
        binding.run {
            inputPeriodStart.showDateDialog(
                { viewModel.periodStart.value ?: Calendar.getInstance() }
            ) { viewModel.periodStart.value = it }

            inputPeriodEnd.showDateDialog({ viewModel.periodEnd.value ?: Calendar.getInstance() }) { viewModel.periodEnd.value =
                it
            }
        }
    }

    /**
     * Loads the personnel id of the active account into the view model
     */
    private fun loadActiveUser() {
        realmAccountRepository.query(RealmActiveAccount()).subscribe({ activeAccount ->
            if (activeAccount.isNotEmpty()) {
                // LiveData values must be set on the main thread, and the query callback's thread
                // is not fixed here, so the update is posted to the main looper.
                Handler(Looper.getMainLooper()).post {
                    viewModel.personnelId.value = activeAccount[0].personnel.id
                }
            }
        }, {
            // On a failed account query, the list is cleared and loading is turned off, leaving
            // the empty label visible.
            Handler(Looper.getMainLooper()).post {
                viewModel.productivities.value = emptyList()
                viewModel.isLoading.value = false
            }
        })
    }

    fun fetchProductivities(specification: UkProductivityByUser) {
        // Set before querying so the spinner shows and the adapter is not updated until the result
        // arrives.
        viewModel.isLoading.value = true

        // A response is used only when isOk and hasResults are both true; anything else, or an
        // error, becomes an empty list. Productivities is set before isLoading clears, so the
        // final isLoading observer sees the new items.
        reportRepository.query(specification).subscribe({ productivityOverview ->
            viewModel.productivities.value =
                if (productivityOverview.isOk && productivityOverview.hasResults()) productivityOverview.productivities
                else emptyList()
            viewModel.isLoading.value = false
        }, {
            viewModel.productivities.value = emptyList()
            viewModel.isLoading.value = false
        })
    }
}
