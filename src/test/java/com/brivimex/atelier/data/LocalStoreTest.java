package com.brivimex.atelier.data;

import android.os.Looper;

import com.brivimex.atelier.RealmMigration;
import com.brivimex.atelier.data.model.Account;
import com.brivimex.atelier.data.model.Communication;
import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.data.model.ExternVwGroupesFile;
import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.data.model.Person;
import com.brivimex.atelier.data.model.RepairActivity;
import com.brivimex.atelier.data.model.Vehicle;
import com.brivimex.atelier.data.repository.RealmAccountRepository;
import com.brivimex.atelier.data.repository.RealmActivityRepository;
import com.brivimex.atelier.data.repository.RealmCommunicationRepository;
import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.data.repository.RealmFileRepository;
import com.brivimex.atelier.data.specifications.account.RealmAccountByName;
import com.brivimex.atelier.data.specifications.account.RealmActiveAccount;
import com.brivimex.atelier.data.specifications.document.RealmDocumentsByActivity;
import com.brivimex.atelier.data.specifications.document.RealmDocumentsQueue;
import com.brivimex.atelier.data.specifications.file.RealmFilesInAtr;
import com.brivimex.atelier.data.specifications.repairactivity.RealmActivityNoEnd;
import com.brivimex.atelier.utils.RealmHelper;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.Realm;
import rx.Observable;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The local store as the jobs use it: the app's own Realm (opened by MyApplication), its
 * repositories and specifications, with data shaped as the backend's JSON.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {

    private final Gson gson = new Gson();

    /** The repositories work on the io scheduler and answer on the main looper, which this runs. */
    private static <T> T await(Observable<T> observable) {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        observable.subscribe(subscriber);
        for (int i = 0; i < 500 && subscriber.getOnNextEvents().isEmpty() && subscriber.getOnErrorEvents().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        subscriber.assertNoErrors();
        return subscriber.getOnNextEvents().get(0);
    }

    private static Account account(String userName, boolean active) {
        Account account = new Account();
        account.setUserName(userName);
        account.setActive(active);
        return account;
    }

    @Test
    public void activeAccountAndAccountsByName() {
        RealmAccountRepository accounts = new RealmAccountRepository();
        await(accounts.add(account("anna", true)));
        await(accounts.add(account("bob", false)));
        // Logging in again as anna updates her account: accounts are matched by user name.
        await(accounts.add(account("anna", true)));

        List<Account> active = await(accounts.query(new RealmActiveAccount()));
        assertEquals(1, active.size());
        assertEquals("anna", active.get(0).getUserName());
        assertEquals(1, active.get(0).getId());

        List<Account> bob = await(accounts.query(new RealmAccountByName("bob")));
        assertEquals(1, bob.size());
        assertEquals(2, bob.get(0).getId());
        assertFalse(bob.get(0).isActive());
    }

    @Test
    public void filesInWorkshopAreSortedAndKeepTheirStoredPlanningFlag() {
        RealmFileRepository files = new RealmFileRepository(RuntimeEnvironment.getApplication());
        await(files.add(Arrays.asList(
                gson.fromJson("{\"Id\":1,\"Ordernr\":20,\"Showinatr\":true}", File.class),
                gson.fromJson("{\"Id\":2,\"Ordernr\":10,\"Showinatr\":true}", File.class),
                gson.fromJson("{\"Id\":3,\"Ordernr\":5,\"Showinatr\":false}", File.class),
                gson.fromJson("{\"Id\":4,\"Ordernr\":1,\"Showinatr\":true,\"onlyInPlanning\":true}", File.class)), false));
        // The server's copy of job 4 knows nothing of the planning flag; the stored one is kept.
        await(files.add(Collections.singletonList(gson.fromJson("{\"Id\":4,\"Ordernr\":1,\"Showinatr\":true}", File.class)), false));

        List<File> inWorkshop = await(files.query(new RealmFilesInAtr()));
        assertEquals(2, inWorkshop.size());
        assertEquals(Integer.valueOf(2), inWorkshop.get(0).getId());
        assertEquals(Integer.valueOf(1), inWorkshop.get(1).getId());
    }

    @Test
    public void removingAJobDeletesItsVehicleAndUnlinksItFromTheJobSharingIt() {
        RealmFileRepository files = new RealmFileRepository(RuntimeEnvironment.getApplication());
        File first = gson.fromJson("{\"Id\":1,\"Vehicle\":{\"Id\":3,\"Licenseplate\":\"1-ABC-123\"},\"Owner\":{\"Id\":8}}", File.class);
        File second = gson.fromJson("{\"Id\":2,\"Vehicle\":{\"Id\":3,\"Licenseplate\":\"1-ABC-124\"},\"Owner\":{\"Id\":8}}", File.class);
        await(files.add(Arrays.asList(first, second), false));

        Realm realm = Realm.getDefaultInstance();
        // Both jobs upserted the same vehicle row; the later copy wins.
        assertEquals(1, realm.where(Vehicle.class).count());
        assertEquals("1-ABC-124", realm.where(Vehicle.class).findFirst().getLicensePlate());
        realm.close();

        await(files.remove(Collections.singletonList(first)));

        realm = Realm.getDefaultInstance();
        assertNull(realm.where(File.class).equalTo("id", 1).findFirst());
        assertEquals(0, realm.where(Vehicle.class).count());
        File kept = realm.where(File.class).equalTo("id", 2).findFirst();
        assertNull(kept.getVehicle());
        // The owner is shared with job 2, so it stays.
        assertNotNull(kept.getOwner());
        realm.close();

        // Removed by a copy that names no owner, a job still takes its stored owner along.
        await(files.add(gson.fromJson("{\"Id\":3,\"Owner\":{\"Id\":9}}", File.class)));
        await(files.remove(Collections.singletonList(gson.fromJson("{\"Id\":3}", File.class))));
        realm = Realm.getDefaultInstance();
        assertNull(realm.where(Person.class).equalTo("id", 9).findFirst());
        realm.close();
    }

    @Test
    public void aJobStoredAgainKeepsItsAppointmentGroupRow() {
        RealmFileRepository files = new RealmFileRepository(RuntimeEnvironment.getApplication());
        String job = "{\"Id\":1,\"ExternVwgroupesFile\":{\"DmsAppointmentCode\":\"A-17\"}}";
        // The first group row of an empty table gets id 0; storing the job again reuses that row.
        await(files.add(gson.fromJson(job, File.class)));
        await(files.add(gson.fromJson(job, File.class)));

        Realm realm = Realm.getDefaultInstance();
        assertEquals(1, realm.where(ExternVwGroupesFile.class).count());
        realm.close();
    }

    @Test
    public void stoppingAnActivityEndsTheStoredOne() {
        RealmActivityRepository activities = new RealmActivityRepository();
        await(activities.add(gson.fromJson("{\"Id\":1,\"RepairTask\":{\"Id\":2,\"FileId\":1}}", RepairActivity.class)));
        assertEquals(1, await(activities.query(new RealmActivityNoEnd())).size());

        // The stop arrives as a new object for the same task; the stored activity takes its end.
        RepairActivity stop = gson.fromJson("{\"Id\":1,\"RepairTask\":{\"Id\":2,\"FileId\":1}}", RepairActivity.class);
        stop.setEnd(new Date());
        await(activities.add(stop));

        assertTrue(await(activities.query(new RealmActivityNoEnd())).isEmpty());
    }

    @Test
    public void documentsQueueAndByActivity() {
        Document queued = gson.fromJson("{\"Id\":-1,\"FileId\":12,\"ActivityId\":5}", Document.class);
        queued.setQueue(true);
        Document uploaded = gson.fromJson("{\"Id\":7,\"FileId\":12,\"ActivityId\":5}", Document.class);
        Document otherActivity = gson.fromJson("{\"Id\":-2,\"FileId\":12,\"ActivityId\":6}", Document.class);
        otherActivity.setQueue(true);
        RealmDocumentRepository documents = new RealmDocumentRepository();
        await(documents.add(Arrays.asList(queued, uploaded, otherActivity)));

        List<Document> queue = await(documents.query(new RealmDocumentsQueue()));
        assertEquals(2, queue.size());
        List<Document> ofActivity = await(documents.query(new RealmDocumentsByActivity(5)));
        assertEquals(Arrays.asList(queued, uploaded), ofActivity);
        // New documents go after the last position of their job.
        assertEquals(Integer.valueOf(1), ofActivity.get(1).getPosition());
    }

    @Test
    public void communicationsAreUpsertedById() {
        RealmCommunicationRepository communications = new RealmCommunicationRepository();
        await(communications.add(Arrays.asList(
                gson.fromJson("{\"Id\":1,\"NotificationStatus\":\"unread\"}", Communication.class),
                gson.fromJson("{\"Id\":2,\"NotificationStatus\":\"unread\"}", Communication.class))));
        await(communications.add(gson.fromJson("{\"Id\":2,\"NotificationStatus\":\"read\"}", Communication.class)));

        Realm realm = Realm.getDefaultInstance();
        assertEquals(2, realm.where(Communication.class).count());
        assertEquals("read", realm.where(Communication.class).equalTo("id", 2).findFirst().getNotificationStatus());
        realm.close();
    }

    @Test
    public void aTransactionThatThrowsIsRolledBack() {
        await(new RealmFileRepository(RuntimeEnvironment.getApplication())
                .add(gson.fromJson("{\"Id\":1,\"Showinatr\":true}", File.class)));

        assertThrows(IllegalStateException.class, () -> RealmHelper.executeTransaction(realm -> {
            realm.where(File.class).equalTo("id", 1).findFirst().setOnlyInPlanning(true);
            realm.copyToRealmOrUpdate(gson.fromJson("{\"Id\":-1,\"FileId\":1}", Document.class));
            throw new IllegalStateException("upload failed");
        }));

        Realm realm = Realm.getDefaultInstance();
        assertFalse(realm.where(File.class).equalTo("id", 1).findFirst().isOnlyInPlanning());
        assertEquals(0, realm.where(Document.class).count());
        realm.close();
    }

    @Test
    public void migrationFromVersion30GivesExistingJobsTheNewRequiredFlag() {
        DynamicRealm realm = new DynamicRealm();
        realm.getSchema().create("File").addField("id", Integer.class, FieldAttribute.PRIMARY_KEY);
        DynamicRealmObject job = realm.createObject("File", 7);

        new RealmMigration().migrate(realm, 30, 34);

        // clientIsWaiting is required, so the stored job reads false; later steps skip the
        // missing Document and RepairTask tables.
        assertFalse(job.getBoolean("clientIsWaiting"));
        assertTrue(realm.getSchema().get("File").hasField("damageMileage"));
        assertFalse(realm.getSchema().contains("RepairTask"));
    }
}
