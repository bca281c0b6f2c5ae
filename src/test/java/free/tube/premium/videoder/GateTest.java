package free.tube.premium.videoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import free.tube.premium.videoder.activities.MainActivity;
import free.tube.premium.videoder.activities.TrialActivity;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GateTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.serve();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstLaunchOffersTheTrialAndClaimingItOpensTheMainScreen() throws Exception {
        TestSupport.launch();
        TrialActivity trial = TestSupport.next();
        trial.findViewById(R.id.btn_claim_free_trial).performClick();
        TestSupport.settle();
        MainActivity main = TestSupport.next();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_holder) != null);
        assertEquals(MainActivity.class, main.getClass());
    }
}
