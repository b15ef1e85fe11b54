/*
 * Declares the tenant backend's POST endpoints for Retrofit to implement: login and verification
 * codes, the user's profile, phone change and account removal, customers and their labels, orders,
 * tenant info, the newest version and face verification. Every call answers with a BaseResponse
 * envelope around its typed payload. List calls answer either a plain list or a BasePageData page.
 * Calls without a @Body post no body at all.
 */
package app.network;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.lantelio.app.b.bean.BasePageData;
import com.lantelio.app.b.bean.BaseResponse;
import com.lantelio.app.b.bean.EmptyRequest;
import com.lantelio.app.b.bean.LoginData;
import com.lantelio.app.b.bean.LoginRequest;
import com.lantelio.app.b.bean.VerificationData;
import com.lantelio.app.b.bean.VerifyCodeRequest;
import com.lantelio.app.b.bean.auth.FaceVerifyCertifyIdBean;
import com.lantelio.app.b.bean.auth.FaceVerifyResultBean;
import com.lantelio.app.b.bean.auth.request.FaceVerifyCertifyIdRequest;
import com.lantelio.app.b.bean.customer.CustomerBean;
import com.lantelio.app.b.bean.customer.CustomerIdBean;
import com.lantelio.app.b.bean.customer.CustomerLabelBean;
import com.lantelio.app.b.bean.customer.CustomerMobileBean;
import com.lantelio.app.b.bean.customer.request.CustomerCreateRequest;
import com.lantelio.app.b.bean.customer.request.CustomerMobileRequest;
import com.lantelio.app.b.bean.customer.request.CustomerRequest;
import com.lantelio.app.b.bean.home.OrderItem;
import com.lantelio.app.b.bean.home.TenantInfoData;
import com.lantelio.app.b.bean.home.TenantOverviewBean;
import com.lantelio.app.b.bean.home.request.OrderListRequest;
import com.lantelio.app.b.bean.invite.InviteRequest;
import com.lantelio.app.b.bean.mine.UserInfoData;
import com.lantelio.app.b.bean.setting.ChangePhoneRequest;
import com.lantelio.app.b.bean.update.UpdateBean;

import kotlin.coroutines.Continuation;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each method is a Kotlin suspend function; Retrofit hands the Continuation and answers with the
 * parsed envelope. Paths have no
 * leading slash, so each resolves under the base URL's last segment, e.g. "tenant/user/info"
 * becomes ".../merchant/tenant/user/info".
 */
interface TenantApi
{
    // Posts no body and answers UserInfoData.
    @POST("tenant/user/info")
    @Nullable
    suspend fun getUserInfo(): BaseResponse<UserInfoData>

    @POST("tenant/order/overview")
    @Nullable
    suspend fun getOrderOverview(): BaseResponse<List<TenantOverviewBean>>

    // Takes the same CustomerRequest as getCustomerList, but answers one unpaged list rather than
    // a BasePageData page.
    @POST("tenant/customer/customerBaseInfoList")
    @Nullable
    suspend fun getCustomerBaseInfoList(@Body request: CustomerRequest): BaseResponse<List<CustomerBean>>

    // Answers one BasePageData page, whose records list is nullable, alongside current, pages and
    // total.
    @POST("tenant/customer/customerList")
    @Nullable
    suspend fun getCustomerList(@Body request: CustomerRequest): BaseResponse<BasePageData<CustomerBean>>

    // Takes no body and answers the whole label list at once, unpaged.
    @POST("tenant/customer/customerLabelList")
    @Nullable
    suspend fun getCustomerLabelList(): BaseResponse<List<CustomerLabelBean>>

    // Answers only a wrapper around the new customer's id, not the full customer.
    @POST("tenant/customer/addCustomerByMobile")
    @Nullable
    suspend fun addCustomerByMobile(@Body request: CustomerCreateRequest): BaseResponse<CustomerIdBean>

    // Unlike the other calls with no parameters, this one sends EmptyRequest, so the server
    // receives {} rather than an empty body.
    @POST("tenant/info")
    @Nullable
    suspend fun getTenantInfo(@Body request: EmptyRequest): BaseResponse<TenantInfoData>

    @POST("tenant/user/login")
    @Nullable
    suspend fun login(@Body request: LoginRequest): BaseResponse<LoginData>

    @POST("tenant/user/getVerificationCode")
    @Nullable
    suspend fun getVerificationCode(@Body request: VerifyCodeRequest): BaseResponse<VerificationData>

    /**
     * Typed as Any, so the payload is whatever Gson makes of the JSON: a map, list, string,
     * number or boolean.
     */
    @POST("tenant/user/invite")
    @Nullable
    suspend fun inviteUser(@Body request: InviteRequest): BaseResponse<Any>

    // Answers a CustomerMobileBean, the type CustomerListViewModel holds in customerMobile.
    @POST("tenant/customer/getCustomerMobile")
    @Nullable
    suspend fun getCustomerMobile(@Body request: CustomerMobileRequest): BaseResponse<CustomerMobileBean>

    @POST("tenant/user/changeMobile")
    @Nullable
    suspend fun changeMobile(@Body request: ChangePhoneRequest): BaseResponse<Any>

    @POST("tenant/sdk/getNewestVersion")
    @Nullable
    suspend fun getNewestVersion(): BaseResponse<UpdateBean>

    // Paged like getCustomerList: one BasePageData page of OrderItem records for each
    // OrderListRequest.
    @POST("tenant/order/orderList")
    @Nullable
    suspend fun getOrderList(@Body request: OrderListRequest): BaseResponse<BasePageData<OrderItem>>

    @POST("tenant/alibaba/getFaceVerifyResult")
    @Nullable
    suspend fun getFaceVerifyResult(): BaseResponse<FaceVerifyResultBean>

    // When the answer's passed is true no face check is needed; otherwise the certifyId it returns
    // starts the check.
    @POST("tenant/alibaba/getFaceVerifyCertifyId")
    @Nullable
    suspend fun getFaceVerifyCertifyId(@Body request: FaceVerifyCertifyIdRequest): BaseResponse<FaceVerifyCertifyIdBean>

    // Sends no body and answers an untyped payload, like changeMobile and inviteUser.
    @POST("tenant/user/cancelAccount")
    @Nullable
    suspend fun cancelAccount(): BaseResponse<Any>
}
