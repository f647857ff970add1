/*
 * Exposes, through parameterless accessor methods, the shared objects the rest of the app asks
 * for. These are an Android Context, an RxEventBus, date, error and preference helpers, and one
 * accessor for each API interface type under data.api. Because no method takes an argument,
 * callers cannot choose among instances. Which object comes back, and whether it is the same one
 * on each call, is left to the implementing class.
 */
package com.brivimex.atelier.injection.component;

import android.content.Context;

import com.brivimex.atelier.data.api.AnswerInterface;
import com.brivimex.atelier.data.api.AwsExternalInterface;
import com.brivimex.atelier.data.api.AwsInterface;
import com.brivimex.atelier.data.api.CategoryInterface;
import com.brivimex.atelier.data.api.CheckListInterface;
import com.brivimex.atelier.data.api.CommunicationInterface;
import com.brivimex.atelier.data.api.CompanyInterface;
import com.brivimex.atelier.data.api.ConfigInterface;
import com.brivimex.atelier.data.api.CustomFieldTypeInterface;
import com.brivimex.atelier.data.api.DayColourInterface;
import com.brivimex.atelier.data.api.DocumentInterface;
import com.brivimex.atelier.data.api.EnvironmentInterface;
import com.brivimex.atelier.data.api.EstimationInterface;
import com.brivimex.atelier.data.api.FileInterface;
import com.brivimex.atelier.data.api.InvoiceInterface;
import com.brivimex.atelier.data.api.LocationInterface;
import com.brivimex.atelier.data.api.LogInterface;
import com.brivimex.atelier.data.api.LoginInterface;
import com.brivimex.atelier.data.api.MissingImagesInterface;
import com.brivimex.atelier.data.api.OrderInterface;
import com.brivimex.atelier.data.api.OrderLineInterface;
import com.brivimex.atelier.data.api.PartTypeInterface;
import com.brivimex.atelier.data.api.PersonnelAbilityInterface;
import com.brivimex.atelier.data.api.PersonnelInterface;
import com.brivimex.atelier.data.api.PlanningInterface;
import com.brivimex.atelier.data.api.QuestionInterface;
import com.brivimex.atelier.data.api.RepairActivityGroupInterface;
import com.brivimex.atelier.data.api.RepairActivityInterface;
import com.brivimex.atelier.data.api.RepairTaskInterface;
import com.brivimex.atelier.data.api.RepairTaskTypePartUsagesInterface;
import com.brivimex.atelier.data.api.ReportInterface;
import com.brivimex.atelier.data.api.ServerTimeInterface;
import com.brivimex.atelier.data.api.StatusInterface;
import com.brivimex.atelier.data.api.StopReasonsInterface;
import com.brivimex.atelier.data.api.TaskTypeInterface;
import com.brivimex.atelier.data.api.UpdateInterface;
import com.brivimex.atelier.utils.DateUtils;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RxEventBus;

/**
 * Every return type appears in exactly one accessor, so callers reach each dependency without
 * ambiguity. A second accessor returning an existing type would leave the choice of instance to
 * each caller.
 */
public interface ApplicationComponent {
    Context context();

    RxEventBus eventBus();

    AnswerInterface answerInterface();

    /**
     * AwsInterface and AwsExternalInterface are separate types with separate accessors, so code
     * that needs both must call both methods.
     */
    AwsInterface awsInterface();

    AwsExternalInterface awsExternalInterface();

    CategoryInterface categoryInterface();

    CheckListInterface checkListInterface();

    /**
     * The CommunicationInterface is reached through the method named notificationInterface, and no
     * communicationInterface method exists. Callers after the communication API must use this
     * name.
     */
    CommunicationInterface notificationInterface();

    CompanyInterface companyInterface();

    ConfigInterface configInterface();

    CustomFieldTypeInterface customFieldTypeInterface();

    DateUtils dateUtils();

    DayColourInterface dayColourInterface();

    DocumentInterface documentInterface();

    EnvironmentInterface environmentInterface();

    ErrorUtils errorUtils();

    /**
     * EstimationInterface is reached through estimationsInterface, with the plural in the method
     * name.
     */
    EstimationInterface estimationsInterface();

    FileInterface fileInterface();

    InvoiceInterface invoiceInterface();

    LocationInterface locationInterface();

    /**
     * LoginInterface and LogInterface are different types behind the near-identical names
     * loginInterface and logInterface. Calling the wrong one gives a compile error rather than the
     * wrong object.
     */
    LoginInterface loginInterface();

    LogInterface logInterface();

    MissingImagesInterface missingImagesInterface();

    OrderInterface orderInterface();

    OrderLineInterface orderLineInterface();

    PersonnelAbilityInterface personnelAbilityInterface();

    PersonnelInterface personnelInterface();

    PartTypeInterface partTypeInterface();

    PlanningInterface planningInterface();

    PreferencesUtil preferencesUtil();

    QuestionInterface questionInterface();

    RepairActivityInterface repairActivityInterface();

    RepairActivityGroupInterface repairActivityGroupInterface();

    RepairTaskInterface repairTaskInterface();

    RepairTaskTypePartUsagesInterface repairTaskTypePartUsagesInterface();

    ReportInterface reportInterface();

    ServerTimeInterface serverTimeInterface();

    StatusInterface statusInterface();

    StopReasonsInterface stopReasonsInterface();

    TaskTypeInterface taskTypeInterface();

    /**
     * An implementation must supply all of these accessors, so adding a method here also requires
     * the implementing class to provide it.
     */
    UpdateInterface updateInterface();
}
