package com.brivimex.atelier.data.specifications;

import com.brivimex.atelier.data.api.CommunicationInterface;
import com.brivimex.atelier.data.api.ConfigInterface;
import com.brivimex.atelier.data.api.DocumentInterface;
import com.brivimex.atelier.data.api.FileInterface;
import com.brivimex.atelier.data.api.LocationInterface;
import com.brivimex.atelier.data.api.LogInterface;
import com.brivimex.atelier.data.api.PersonnelInterface;
import com.brivimex.atelier.data.api.PlanningInterface;
import com.brivimex.atelier.data.api.RepairActivityInterface;
import com.brivimex.atelier.data.api.model.Filter;
import com.brivimex.atelier.data.api.model.RetroDocumentModel;
import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.data.specifications.clockingErrors.ClockingErrors;
import com.brivimex.atelier.data.specifications.communication.AllReceivedCommunications;
import com.brivimex.atelier.data.specifications.config.MultipleConfigsByName;
import com.brivimex.atelier.data.specifications.document.DocumentsByFile;
import com.brivimex.atelier.data.specifications.file.FileByHOAndATR;
import com.brivimex.atelier.data.specifications.file.RetroBySearchOption;
import com.brivimex.atelier.data.specifications.file.RetroFileByOrderNr;
import com.brivimex.atelier.data.specifications.location.AllLocations;
import com.brivimex.atelier.data.specifications.personnel.AllPersonnel;
import com.brivimex.atelier.data.specifications.personnel.PersonnelByName;
import com.brivimex.atelier.data.specifications.planning.PlanningByPersonnel;
import com.brivimex.atelier.data.specifications.repairactivity.RepairActivitiesByFile;
import com.brivimex.atelier.data.specifications.repairactivity.RepairActivitiesByFileId;
import com.brivimex.atelier.data.specifications.repairactivity.RepairActivityByRepairTaskAndProgress;

import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.DayOfWeek;
import java.time.LocalDate;

import rx.Observable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * The filter segments the REST specifications build, read off the Retrofit interface: a proxy
 * records the call and answers Observable.empty(), so nothing goes over the network. Plain JUnit,
 * except the PDF filter, whose builder (RetroDocumentModel) needs Android's schedulers.
 */
@RunWith(Enclosed.class)
public class FilterSegmentsTest {

    // The 21 relations FileByHOAndATR and RetroBySearchOption expand, in their order.
    private static final String FILE_EXPANDS = "\"expand\":[\"" + String.join("\",\"",
            "Agent", "Agent.Language", "Damage", "Damagenottoberepaired", "Repairdesc", "Remarks",
            "RepairActivityComments", "ExternVwgroupesFile", "Status", "Vehicle.Model", "Vehicle.Model.Make",
            "Owner", "Owner.Language", "Owner.Language.Country", "FileAdmin", "FileLogistic",
            "FileLogistic.CountryIn", "FileLogistic.CountryOut", "FileLogistic.RemarksIn",
            "FileLogistic.RemarksOut", "FileLogistic.FileLogisticRentalType") + "\"]";

    /** The last call made on the proxy api: method name and arguments. */
    static class Recorder {
        private String method;
        private Object[] args;

        @SuppressWarnings("unchecked")
        <I> I api(Class<I> type) {
            return (I) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, a) -> {
                method = m.getName();
                args = a;
                return Observable.empty();
            });
        }

        void assertCall(String expectedMethod, Object... expectedArgs) {
            assertEquals(expectedMethod, method);
            assertArrayEquals(expectedArgs, args);
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class PdfDocument {

        @Test
        public void pdfFilterClosesTheFilterItselfAndGetsNoLimit() {
            Recorder recorder = new Recorder();
            File file = new File();
            file.setId(57);

            new RetroDocumentModel(RuntimeEnvironment.getApplication(), null, recorder.api(FileInterface.class), null, null, null)
                    .downloadDocument(file, "agreement");

            recorder.assertCall("downloadDocument", "{\"filter\":{\"Id\":\"57\"},\"generate_pdf\":\"agreement\"}");
        }
    }

    public static class Specifications extends Recorder {

        // --- login and personnel ---

        @Test
        public void loginLooksUpPersonnelByNameWithDefaultLimit() {
            new PersonnelByName("smi").getResults(api(PersonnelInterface.class));

            assertCall("getPersonnelByFilter", "{\"filter\":{\"ExtendedFullname\":{\"contains\":\"smi\"},\"Limit\":\"250\"}}");
        }

        @Test
        public void allPersonnelNestsLikeAndOwnLimitReplacesDefault() {
            new AllPersonnel().getResults(api(PersonnelInterface.class));

            assertCall("getPersonnelByFilter", "{\"filter\":{\"Visible\":{\"like\":\"%maintenance%\"},\"Limit\":\"1000\"}}");
        }

        // --- files ---

        @Test
        public void firstFilePageIgnoresLocationsLedByZero() {
            new FileByHOAndATR(true, true, null, new Integer[]{0, 4}, 35).getResults(api(FileInterface.class));

            assertCall("getFiles", "{\"filter\":{\"RepairOrderEstimationId\":{\"exists\":true},\"Showinatr\":true,"
                    + "\"OrderBy\":\"Ordernr ASC\",\"IsShownInAtr\":true,\"Limit\":\"35\"}," + FILE_EXPANDS + "}");
        }

        @Test
        public void nextFilePageAddsLocationsAndLastIdAfterTheFallbackLimit() {
            new FileByHOAndATR(true, false, 17, new Integer[]{3, 4}, 0).getResults(api(FileInterface.class));

            assertCall("getFiles", "{\"filter\":{\"RepairOrderEstimationId\":{\"exists\":true},\"Showinatr\":false,"
                    + "\"OrderBy\":\"Ordernr ASC\",\"IsShownInAtr\":true,\"Limit\":\"250\","
                    + "\"LocationId\":{\"in\":[\"3\",\"4\"]},\"Id\":{\"greater_than\":\"17\"}}," + FILE_EXPANDS + "}");
        }

        @Test
        public void searchTextComesFirstInTheFilter() {
            new RetroBySearchOption("ab-12", true, true, new Integer[]{3}).getResults(api(FileInterface.class));

            assertCall("getFiles", "{\"filter\":{\"search\":\"ab-12\",\"RepairOrderEstimationId\":{\"exists\":true},"
                    + "\"Showinatr\":true,\"OrderBy\":\"Ordernr ASC\",\"IsShownInAtr\":true,\"Limit\":\"10\","
                    + "\"LocationId\":{\"in\":[\"3\"]}}," + FILE_EXPANDS + "}");
        }

        @Test
        public void scannedOrderNumberIsABareNumberWithFourteenExpands() {
            new RetroFileByOrderNr(1234, true).getResults(api(FileInterface.class));

            assertCall("getFiles", "{\"filter\":{\"Ordernr\":1234,\"RepairOrderEstimationId\":{\"exists\":true},"
                    + "\"OrderBy\":\"Ordernr ASC\",\"Limit\":\"250\"},\"expand\":[\"Agent\",\"Agent.Language\",\"Damage\","
                    + "\"Damagenottoberepaired\",\"Repairdesc\",\"Remarks\",\"RepairActivityComments\",\"ExternVwgroupesFile\","
                    + "\"FileLogistic\",\"FileLogistic.CountryIn\",\"FileLogistic.CountryOut\",\"FileLogistic.RemarksIn\","
                    + "\"FileLogistic.RemarksOut\",\"FileLogistic.FileLogisticRentalType\"]}");
        }

        // --- configs, communications, logs, documents, locations ---

        @Test
        public void configNamesAreJoinedIntoAnInList() {
            new MultipleConfigsByName("SHOW_ATR_TIME", "GROUP_NAME").getResults(api(ConfigInterface.class));

            assertCall("loadConfig", "{\"filter\":{\"Name\":{\"in\":[\"SHOW_ATR_TIME\", \"GROUP_NAME\"]},\"Limit\":\"250\"}}");
        }

        @Test
        public void receivedCommunicationsPageByIdAfterTheLimitOf100() {
            CommunicationInterface api = api(CommunicationInterface.class);
            String base = "{\"filter\":{\"Contact\":\"personnel\",\"Type\":\"internal\",\"ReceivedByUserId\":\"5\","
                    + "\"CreatedByUserId\":{\"is_null\":false},\"Limit\":\"100\"";

            new AllReceivedCommunications(5, null).getResults(api);
            assertCall("getGeneralCommunications", base + "}}");

            new AllReceivedCommunications(5, 50).getResults(api);
            assertCall("getGeneralCommunications", base + ",\"Id\":{\"greater_than\":\"50\"}}}");
        }

        @Test
        public void clockingErrorsAreNewestFirstWithDefaultLimit() {
            new ClockingErrors(120L, 5).getResults(api(LogInterface.class));

            assertCall("getLogs", "{\"filter\":{\"Type\":\"VWGROUPES_REQUEST_ERROR\",\"UserId\":\"5\","
                    + "\"Id\":{\"greater_than\":\"120\"},\"OrderBy\":\"Id DESC\",\"Limit\":\"250\"}}");
        }

        @Test
        public void documentsAskForVideosOnlyThroughTheVideoEndpoint() {
            DocumentInterface api = api(DocumentInterface.class);

            new DocumentsByFile(12, false).getResults(api);
            assertCall("getDocuments", "{\"filter\":{\"FileId\":\"12\",\"Type\":{\"in\":[\"image\",\"document\"]},"
                    + "\"Showinatr\":true,\"OrderBy\":\"Id DESC\",\"Limit\":\"250\"}}");

            new DocumentsByFile(12, true).getResults(api);
            assertCall("getDocumentsWithVideos", "{\"filter\":{\"FileId\":\"12\",\"Type\":{\"in\":[\"image\",\"document\",\"video\"]},"
                    + "\"Showinatr\":true,\"OrderBy\":\"Id DESC\",\"Limit\":\"250\"}}");
        }

        @Test
        public void noConditionGivesOnlyTheDefaultLimit() {
            new AllLocations().getResults(api(LocationInterface.class));

            assertCall("getLocations", "{\"filter\":{\"Limit\":\"250\"}}");
        }

        @Test
        public void conditionalLimitReplacesTheDefaultOnlyWhenTrue() {
            assertEquals("{\"filter\":{\"Limit\":\"250\"}}",
                    new Filter.FilterBuilder().conditionallyExtendFilter(false, Filter.LIMIT, "5").build().filter());
            assertEquals("{\"filter\":{\"Limit\":\"5\"}}",
                    new Filter.FilterBuilder().conditionallyExtendFilter(true, Filter.LIMIT, "5").build().filter());
        }

        // --- planning and activities ---

        @Test
        public void planningRangeRunsFromPreviousWorkingDayToThreeWorkingDaysOn() {
            // Days from today to the lower and the upper bound, per weekday (Monday first).
            int[][] bounds = {{-3, 2}, {-1, 2}, {-1, 2}, {-1, 4}, {-1, 4}, {-1, 4}, {-1, 2}};
            LocalDate today = LocalDate.now();
            int[] days = bounds[today.getDayOfWeek().getValue() - DayOfWeek.MONDAY.getValue()];

            new PlanningByPersonnel(5).getResults(api(PlanningInterface.class));

            assertCall("getPlannings", "{\"filter\":{\"PersonnelId\":\"5\",\"IsShownInAtr\":true,\"Start\":{\"greater_than\":\""
                    + today.plusDays(days[0]) + "\",\"less_than\":\"" + today.plusDays(days[1]) + "\"},\"Limit\":\"250\"}}");
        }

        @Test
        public void activityPagesSendCountAndOffsetInsteadOfTheDefaultLimit() {
            RepairActivityInterface api = api(RepairActivityInterface.class);

            new RepairActivitiesByFileId(12, 0).getResults(api);
            assertCall("getRepairActivityByFilter", "{\"filter\":{\"File\":{\"Id\":\"12\"},\"OrderBy\":\"Id ASC\",\"Limit\":[100,0]}}");

            new RepairActivitiesByFileId(12, 2).getResults(api);
            assertCall("getRepairActivityByFilter", "{\"filter\":{\"File\":{\"Id\":\"12\"},\"OrderBy\":\"Id ASC\",\"Limit\":[100,200]}}");
        }

        @Test
        public void runningTaskStatusSharesTheRepairTaskObject() {
            new RepairActivityByRepairTaskAndProgress(77, "in progress").getResults(api(RepairActivityInterface.class));

            assertCall("getRepairActivityByFilter", "{\"filter\":{\"RepairTask\":{\"Id\":\"77\",\"Status\":\"in progress\"},"
                    + "\"End\":{\"is_null\":false},\"Limit\":\"250\"}}");
        }

        @Test
        public void fileActivitiesFillTheThreePathSegmentsInOrder() {
            new RepairActivitiesByFile(12, 2).getResults(api(RepairActivityInterface.class));

            assertCall("getRepairActivityByFile",
                    "{\"filter\":{\"OrderBy\":\"Sequencenumber ASC\",\"Limit\":\"250\"}}",
                    "{\"filter\":{\"Estimation\":{\"Nr\":\"2\"},\"Limit\":\"250\"}}",
                    "{\"filter\":{\"RepairTask\":{\"FileId\":\"12\"},\"Limit\":\"250\"}}");
        }
    }
}
