/*
 * Base for the wizard tests that drives the console and wizard as a user would, running every
 * Swing access on the event dispatch thread. startConsole must run before anything that uses
 * console or wizardItem, and openWizard builds on it. A click that opens a modal dialog goes
 * through clickLater, because a click made through onEdt would block the test thread until that
 * dialog closed; the dialog is then polled for with waitForWindow and closed with click or answer.
 * Component lookups walk the tree depth first, so an index into a find result is a position in
 * that walk. After each test every window is disposed.
 */
package com.novell.admin.icewiz;

import static org.junit.Assert.assertTrue;

import com.novell.application.console.widgets.NTextField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;

import standin.Console;

/**
 * Drives the console and the wizard the way a user would: menu, buttons, fields and dialogs.
 */
public abstract class ConsoleDriver
{
    protected Console console;
    /**
     * The first item of the first menu; openWizard clicks it and the tests check its enabled
     * state.
     */
    protected JMenuItem wizardItem;

    protected void startConsole()
    {
        console = onEdt(() -> new Console("com.novell.admin.icewiz.ICEWizRegistration"));
        wizardItem = console.getShellFrame().getJMenuBar().getMenu(0).getItem(0);
    }

    /**
     * Chooses the menu item and gives the wizard it opens.
     */
    protected ICEWizard openWizard()
    {
        startConsole();
        // The click only starts the wizard, so the wizard window is then polled for until it
        // shows.
        onEdt(() -> { wizardItem.doClick(); return null; });
        return waitForWindow(ICEWizard.class);
    }

    @After
    public void closeWindows()
    {
        // Disposing every window, not only the wizard, keeps a dialog left open by a failed test
        // from being found by a later waitForWindow.
        onEdt(() ->
        {
            for (Window window : Window.getWindows())
                window.dispose();
            return null;
        });
    }

    /**
     * Runs the action on the EDT and returns its value; when already on the EDT it calls the
     * action directly, because invokeAndWait refuses to run on the EDT. An exception thrown by the
     * action comes back wrapped in RuntimeException.
     */
    protected static <T> T onEdt(Callable<T> action)
    {
        // Carries the value from the EDT back to the caller; invokeAndWait returns only after the
        // action has run, so the read at the end sees it.
        AtomicReference<T> result = new AtomicReference<T>();
        try
        {
            if (SwingUtilities.isEventDispatchThread())
                return action.call();
            SwingUtilities.invokeAndWait(() ->
            {
                try
                {
                    result.set(action.call());
                }
                catch (Exception e)
                {
                    throw new RuntimeException(e);
                }
            });
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
        return result.get();
    }

    /**
     * Waits until the click's listeners finish, so it is only for buttons that do not open a modal
     * dialog.
     */
    protected static void click(AbstractButton button)
    {
        onEdt(() -> { button.doClick(); return null; });
    }

    /**
     * For a click that opens a modal dialog: it returns at once.
     */
    protected static void clickLater(AbstractButton button)
    {
        SwingUtilities.invokeLater(button::doClick);
    }

    /**
     * Checks the condition on the EDT first and then every 50 ms, failing the test after about 20
     * seconds; a condition already true returns at once without sleeping.
     */
    protected static void waitUntil(String what, BooleanSupplier condition)
    {
        long end = System.currentTimeMillis() + 20000;
        while (!onEdt(() -> condition.getAsBoolean()))
        {
            assertTrue("Timed out waiting for " + what, System.currentTimeMillis() < end);
            try
            {
                Thread.sleep(50);
            }
            catch (InterruptedException e)
            {
                throw new RuntimeException(e);
            }
        }
    }

    protected static <T extends Window> T waitForWindow(Class<T> type)
    {
        return waitForWindow(type, null);
    }

    /**
     * The showing window of that type, and of that title unless the title is null.
     */
    protected static <T extends Window> T waitForWindow(Class<T> type, String title)
    {
        // When several windows match, the last one in Window.getWindows order is kept. The title
        // check casts to Dialog, so a title may only be given for dialog types.
        AtomicReference<T> found = new AtomicReference<T>();
        waitUntil("a " + type.getSimpleName(), () ->
        {
            for (Window window : Window.getWindows())
            {
                if (type.isInstance(window) && window.isShowing()
                    && (title == null || title.equals(((java.awt.Dialog)window).getTitle())))
                    found.set(type.cast(window));
            }
            return found.get() != null;
        });
        return found.get();
    }

    /**
     * Answers the modal dialog of that type that is showing, or about to show.
     */
    protected static void answer(Class<? extends Window> type, String buttonText)
    {
        // waitForWindow polls, so the dialog may still be opening when this is called, as it is
        // after clickLater.
        click(button(waitForWindow(type), buttonText));
    }

    /**
     * Depth first in getComponents order, with a container listed before its children; the root
     * itself is never included.
     */
    protected static <T extends Component> List<T> find(Container root, Class<T> type)
    {
        List<T> found = new ArrayList<T>();
        for (Component child : root.getComponents())
        {
            if (type.isInstance(child))
                found.add(type.cast(child));
            if (child instanceof Container)
                found.addAll(find((Container)child, type));
        }
        return found;
    }

    /**
     * The first button in find order whose text matches exactly; if none matches, the test fails
     * with an AssertionError.
     */
    protected static AbstractButton button(Container root, String text)
    {
        for (AbstractButton button : find(root, AbstractButton.class))
        {
            if (text.equals(button.getText()))
                return button;
        }
        throw new AssertionError("No button " + text);
    }

    /**
     * Sets the text as if typed: the field's key listeners get a key release.
     */
    protected static void type(JTextComponent field, String text)
    {
        // setText fires no key event, but the wizard's fields react to key releases, so each key
        // listener is sent one release; the event always carries the key 'a', whatever the text
        // set.
        onEdt(() ->
        {
            field.setText(text);
            for (KeyListener listener : field.getKeyListeners())
                listener.keyReleased(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
            return null;
        });
    }

    protected static ICEWizPage currentPage(ICEWizard wizard)
    {
        // get throws when no page is visible.
        return onEdt(() -> find(wizard, ICEWizPage.class).stream().filter(Component::isVisible).findFirst().get());
    }

    /**
     * Page IDs are the pages' positions in the wizard.
     */
    protected static int currentPageID(ICEWizard wizard)
    {
        ICEWizPage page = currentPage(wizard);
        // IDs count from 1: the first page in find order has ID 1.
        return onEdt(() -> find(wizard, ICEWizPage.class).indexOf(page) + 1);
    }

    protected static void next(ICEWizard wizard)
    {
        click(button(wizard, "Next >"));
    }

    /**
     * Fills the server page's manual fields; a DN means authenticated login.
     */
    protected static void fillServer(ICEWizard wizard, int port, String dn, String password)
    {
        ICEWizPage page = currentPage(wizard);
        // Fields 0 and 1 take the host and port; field 3 takes the DN only after Authenticated
        // Login is clicked, and the password goes into the page's first password field.
        List<NTextField> fields = onEdt(() -> find(page, NTextField.class));
        type(fields.get(0), "localhost");
        type(fields.get(1), Integer.toString(port));
        if (dn != null)
        {
            click(button(page, "Authenticated Login"));
            type(fields.get(3), dn);
            type(onEdt(() -> find(page, JPasswordField.class).get(0)), password);
        }
    }

    /**
     * Finish on the summary page, then wait for the run on the progress page to end.
     */
    protected static String finishAndWait(ICEWizard wizard)
    {
        click(button(wizard, "Finish"));
        // Restart is looked up right after Finish; its becoming enabled marks the end of the run.
        // The value returned is the text of the first text component on the page then showing.
        AbstractButton restart = button(wizard, "Restart");
        waitUntil("the end of the run", restart::isEnabled);
        return onEdt(() -> find(currentPage(wizard), JTextComponent.class).get(0).getText());
    }
}
