/*
 * Maps the account menu answer as a chain of nested types: actions, then openPopupAction, popup,
 * multiPageMenuRenderer, header and finally activeAccountHeaderRenderer. Nothing here assigns the
 * fields, so any step of the chain may be null and must be checked before going deeper.
 */
package free.tube.premium.videoder.models.response.account;

import java.util.List;

/**
 * Answer of account/account_menu, down to the header that names the active account.
 */
public class AccountResponse {
    /**
     * A list of actions; the account header sits inside an action's popup, not at the top level.
     */
    private List<Action> actions;

    public List<Action> getActions() {
        return actions;
    }

    public static class Action {
        private OpenPopupAction openPopupAction;

        public OpenPopupAction getOpenPopupAction() {
            return openPopupAction;
        }
    }

    public static class OpenPopupAction {
        private Popup popup;

        public Popup getPopup() {
            return popup;
        }
    }

    public static class Popup {
        private MultiPageMenuRenderer multiPageMenuRenderer;

        public MultiPageMenuRenderer getMultiPageMenuRenderer() {
            return multiPageMenuRenderer;
        }
    }

    public static class MultiPageMenuRenderer {
        private Header header;

        public Header getHeader() {
            return header;
        }
    }

    /**
     * The last step of the chain; the name, e-mail and photo live in ActiveAccountHeaderRenderer.
     */
    public static class Header {
        private ActiveAccountHeaderRenderer activeAccountHeaderRenderer;

        public ActiveAccountHeaderRenderer getActiveAccountHeaderRenderer() {
            return activeAccountHeaderRenderer;
        }
    }
}
