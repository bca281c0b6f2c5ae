package free.tube.premium.videoder.models.request.account;

import free.tube.premium.videoder.models.request.InnertubeRequest;

/**
 * The account menu request (account/account_menu): its header names the signed-in account.
 */
public class AccountRequest extends InnertubeRequest {
}
