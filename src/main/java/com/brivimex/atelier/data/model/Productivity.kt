/*
 * One productivity row parsed from JSON: file, registration, task, claimed and worked hours, and
 * the productivity figure kept as text.
 */
package com.brivimex.atelier.data.model

import com.google.gson.annotations.SerializedName

class Productivity {

    @SerializedName("Productivity")
    var efficiency: String = ""
        /**
         * Setters are private, so outside code can read these values but cannot assign them.
         */
        private set

    @SerializedName("File")
    var fileId: Int = 0
        private set

    @SerializedName("Weighted_Estimate")
    var hoursClaimed: Double = 0.0
        private set

    @SerializedName("Worktime_Employee")
    var hoursWorked: Double = 0.0
        private set

    @SerializedName("Registration")
    var licensePlate: String = ""
        private set

    @SerializedName("Task")
    var task: String = ""
        private set
}
