// Stand-in for the platform's closed billing client (not rebuilt): the details of paying from the
// platform account (none are needed here).
package com.baidu.platformsdk.pay.channel.account;

public class AccountChannel {
}
