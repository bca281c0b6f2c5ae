package free.tube.premium.videoder.models.request.account;

import free.tube.premium.videoder.models.request.InnertubeRequest;

/**
 * Browse of the account overview page, whose introduction text holds the e-mail address.
 */
public class AccountInfoRequest extends InnertubeRequest {
    public String browseId = "SPaccount_overview";
}
