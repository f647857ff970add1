/*
 * Hosts the technician report screen by inflating its view binding and installing the toolbar as
 * the action bar. The toolbar is tied to the report's nav host, so titles and up behaviour follow
 * the navigation graph. Up requests go through navigateUp with the stored appBarConfiguration and
 * fall back to the default handling.
 */
package com.brivimex.atelier.ui.reports.technician

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import com.brivimex.atelier.databinding.ActivityTechnicianReportBinding
import com.brivimex.workshop.R

class TechnicianReportActivity: AppCompatActivity() {

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityTechnicianReportBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTechnicianReportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        val navController : NavController =
            findNavController(R.id.nav_host_fragment_content_technician_report)

        // Only the graph's start destination is top-level and no drawer is attached. The fallback
        // listener returns false, so a failed navigateUp falls through to super.
        appBarConfiguration =
            AppBarConfiguration.Builder(navController.graph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener {
                    false
                }
                .build()

        setupActionBarWithNavController(navController, appBarConfiguration)

        // Shows the up arrow even on the start destination, where the navigation setup alone would
        // leave it hidden.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_technician_report)
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up button arrives as android.R.id.home and is handled as a back press.
            // Returning true marks the item as consumed.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else ->  super.onOptionsItemSelected(item)
        }
    }
}
