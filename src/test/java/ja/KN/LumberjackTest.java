/*
 * Runs the Lumberjack plugin end to end: each test passes a script of lines to StandInServer.run,
 * captures everything it prints, and checks chat replies, tab offers, drop tallies and the YAML
 * files under the plugins folder. JUnit gives each test a fresh temporary folder, so config.yml
 * and data.yml start absent unless one test runs twice, as itemPersistsAcrossRestart does.
 */
package ja.KN;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Pattern;

import org.bukkit.StandInServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each test loads the plugin through the stand-in server and types lines as a person would (see the README).
// TreeHandler's list of players who are on outlives a load, so each test has players of its own.
class LumberjackTest {

    /**
     * Leaves fill the 3 by 3 by 3 box from (-1,3,-1) to (1,5,1), 27 blocks, then the log column
     * (0,0,0) to (0,3,0) overwrites the leaf at (0,3,0), leaving 4 OAK_LOG and 26 OAK_LEAVES, the
     * tally fellsTheWholeTreeOnly expects.
     */
    private static final String TREE = "fill -1 3 -1 1 5 1 OAK_LEAVES\nfill 0 0 0 0 3 0 OAK_LOG\n";

    @TempDir
    File plugins;

    private String run(String lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StandInServer.run(plugins, new BufferedReader(new StringReader(lines)), new PrintStream(out, true, StandardCharsets.UTF_8));
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void assertSays(String out, String... lines) {
        // The added newline lets an expected text match only the end of a printed line, so Enabled
        // does not match Enabled for ben.
        for (String line : lines) assertTrue(out.contains(line + "\n"), "missing <" + line + "> in:\n" + out);
    }

    private static int count(String out, String text) {
        // The limit of -1 keeps trailing empty pieces, so a match at the very end still counts:
        // splitting "a x b x" on x gives three pieces, hence 2.
        return out.split(Pattern.quote(text), -1).length - 1;
    }

    @Test
    void loadWritesConfigAndRunsTheCommandByNameAndAlias() throws Exception {
        String out = run("join ann\nann /lumberjack status\nann /lj status\n");
        assertTrue(Files.readString(new File(plugins, "Lumberjack/config.yml").toPath()).contains("- DARK_OAK"));
        // The name lumberjack and the alias lj must reach the same command, giving two status
        // replies.
        assertEquals(2, count(out, "disabled for you"), out);
    }

    @Test
    void onStoresAirAndTurnsOthersOn() throws Exception {
        String out = run("join ben\njoin opa op\nben /lj on\nopa /lj on ben\n");
        assertSays(out, "[ben] [Lumberjack] Enabled", "[opa] [Lumberjack] Enabled for ben");
        // Turning on must write an item of AIR into data.yml.
        assertTrue(Files.readString(new File(plugins, "Lumberjack/data.yml").toPath()).contains("item: AIR"));
    }

    @Test
    void offTurnsOffOnceEvenAfterOnTwice() throws Exception {
        // Two ons then one off must still end disabled, for a player's own state and for an
        // operator acting on another player.
        String out = run("join cid\njoin opb op\ncid /lj on\ncid /lj on\ncid /lj off\ncid /lj status\nopb /lj on cid\nopb /lj off cid\nopb /lj status cid\n");
        assertSays(out, "[cid] [Lumberjack] Disabled", "[cid] [Lumberjack] Plugin is disabled for you", "[opb] [Lumberjack] Disabled for cid", "[opb] [Lumberjack] Plugin is disabled for cid");
    }

    @Test
    void statusTellsWhetherOn() throws Exception {
        String out = run("join dee\njoin ope op\ndee /lj status\ndee /lj on\ndee /lj status\nope /lj status dee\n");
        assertSays(out, "[dee] [Lumberjack] Plugin is disabled for you", "[dee] [Lumberjack] Plugin is enabled for you",
                "[ope] [Lumberjack] Plugin is enabled for dee");
    }

    @Test
    void itemShowsAndSets() throws Exception {
        // The lowercase diamond_axe must be stored as DIAMOND_AXE, and an operator's set for eve
        // must change what eve then sees.
        String out = run("join eve\njoin opc op\neve /lj on\neve /lj item\neve /lj item set diamond_axe\nopc /lj item eve\n"
                + "opc /lj item set IRON_AXE eve\neve /lj item\neve /lj item help\n");
        assertSays(out, "[eve] [Lumberjack] Actual item: AIR", "[eve] [Lumberjack] Item is set to: DIAMOND_AXE",
                "[opc] [Lumberjack] Actual item of eve: DIAMOND_AXE", "[eve] [Lumberjack] Actual item: IRON_AXE");
        assertTrue(out.contains("[eve] [Lumberjack] To change item"));
    }

    @Test
    void itemSetRefusesMissingAndUnknownItems() throws Exception {
        String out = run("join fay\nfay /lj item set\nfay /lj item set NOT_A_MATERIAL\n");
        assertSays(out, "[fay] [Lumberjack] Item can not be null", "[fay] [Lumberjack] Invalid item");
    }

    @Test
    void managementNeedsPermissionAndAnOnlinePlayer() throws Exception {
        // gus is no operator, so both his commands on opd are refused; nobody never joined, so
        // both of opd's commands on that name fail.
        String out = run("join gus\njoin opd op\ngus /lj on opd\ngus /lj status opd\nopd /lj on nobody\nopd /lj item set AIR nobody\n");
        assertEquals(2, count(out, "You do not have permission to run this command!"), out);
        assertEquals(2, count(out, "Wrong player name!"), out);
    }

    @Test
    void helpForPlayersOnly() throws Exception {
        // A bare /lj and an unknown subcommand both give the help hint, hence the count of 2.
        String out = run("join hal\nhal /lj help\nhal /lj\nhal /lj foo\nconsole /lj on\n");
        assertTrue(out.contains("[hal] [Lumberjack] Available Commands:"));
        assertEquals(2, count(out, "For help use '/lumberjack help'"), out);
        assertSays(out, "[console] Only players can run this command.");
    }

    @Test
    void tabCompletes() throws Exception {
        // A trailing space makes the last argument empty, so every offer at that position is
        // listed; player names come in join order.
        String out = run("join ivy\njoin ida\nivy tab /lj \nivy tab /lj s\nivy tab /lj item \nivy tab /lj item set DIA\nivy tab /lj on i\n");
        assertSays(out, "tab: item, on, off, status, help", "tab: status", "tab: set, help, ivy, ida", "tab: DIAMOND_AXE", "tab: ivy, ida");
    }

    @Test
    void fellsTheWholeTreeOnly() throws Exception {
        // The lone log at (2,0,0) touches nothing of the tree, so felling from (0,0,0) leaves it
        // for a one-block break.
        String out = run("join jon\n" + TREE + "fill 2 0 0 2 0 0 OAK_LOG\njon /lj on\njon /lj item set DIAMOND_AXE\njon hold DIAMOND_AXE\n"
                + "jon break 0 0 0\njon break 2 0 0\n");
        assertSays(out, "dropped: 4 OAK_LOG, 26 OAK_LEAVES", "dropped: 1 OAK_LOG");
        // trees whose leaves touch: the others' logs stay, beside (0 0 2) or slanting (2 2 0), and so do leaves far from its logs
        out = run("join joy\n" + TREE + "fill 0 0 2 0 4 2 OAK_LOG\nfill 2 0 0 2 2 0 OAK_LOG\nfill 2 5 0 11 5 0 OAK_LEAVES\njoy /lj on\n"
                + "joy break 0 0 0\njoy break 11 5 0\n");
        assertSays(out, "dropped: 1 OAK_LEAVES");
        // Only the log count is pinned, since how many shared leaves fall is left open.
        assertTrue(out.contains("dropped: 4 OAK_LOG, "), out);
    }

    @Test
    void legacyLogFellsWithLegacyLeaves() throws Exception {
        String out = run("join kim\nfill -1 3 -1 1 5 1 LEAVES\nfill 0 0 0 0 3 0 LOG\nkim /lj on\nkim break 0 0 0\n");
        assertSays(out, "dropped: 4 LOG, 26 LEAVES");
    }

    @Test
    void breaksOneBlockWhenOffOtherItemOrUnlistedLog() throws Exception {
        // lea breaks once while off, then with IRON_AXE while the stored item is still AIR, then a
        // MANGROVE_LOG with the matching AIR in hand; each must drop only the struck block.
        String out = run("join lea\n" + TREE + "lea break 0 0 0\nlea /lj on\nlea hold IRON_AXE\nlea break 0 1 0\n"
                + "fill 5 0 0 5 3 0 MANGROVE_LOG\nfill 4 3 -1 6 5 1 MANGROVE_LEAVES\nlea hold AIR\nlea break 5 0 0\n");
        assertEquals(2, count(out, "dropped: 1 OAK_LOG"), out);
        assertSays(out, "dropped: 1 MANGROVE_LOG");
    }

    @Test
    void quitTurnsOff() throws Exception {
        // Quitting must clear the on state, so max is off after joining again.
        String out = run("join max\nmax /lj on\nmax quit\njoin max\nmax /lj status\n");
        assertSays(out, "[max] [Lumberjack] Plugin is disabled for you");
    }

    @Test
    void itemPersistsAcrossRestart() throws Exception {
        // Both runs share this test's plugins folder, so the second load must read GOLDEN_AXE back
        // from data.yml.
        run("join ned\nned /lj item set GOLDEN_AXE\n");
        assertSays(run("join ned\nned /lj item\n"), "[ned] [Lumberjack] Actual item: GOLDEN_AXE");
    }
}
