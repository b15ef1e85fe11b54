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

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each method is a Kotlin suspend function seen from Java: the trailing Continuation receives the
 * result, and the Object return is either the result or the suspension marker. Paths have no
 * leading slash, so each resolves under the base URL's last segment, e.g. "tenant/user/info"
 * becomes ".../merchant/tenant/user/info".
 */
public interface TenantApi
{
    @POST("tenant/user/info")
    @Nullable
    Object getUserInfo(@NotNull Continuation<? super BaseResponse<UserInfoData>> continuation);

    @POST("tenant/order/overview")
    @Nullable
    Object getOrderOverview(@NotNull Continuation<? super BaseResponse<List<TenantOverviewBean>>> continuation);

    /**
     * Returns the whole list in one response, unlike getCustomerList, which takes the same request
     * but answers with a page.
     */
    @POST("tenant/customer/customerBaseInfoList")
    @Nullable
    Object getCustomerBaseInfoList(@Body @NotNull CustomerRequest request, @NotNull Continuation<? super BaseResponse<List<CustomerBean>>> continuation);

    @POST("tenant/customer/customerList")
    @Nullable
    Object getCustomerList(@Body @NotNull CustomerRequest request, @NotNull Continuation<? super BaseResponse<BasePageData<CustomerBean>>> continuation);

    @POST("tenant/customer/customerLabelList")
    @Nullable
    Object getCustomerLabelList(@NotNull Continuation<? super BaseResponse<List<CustomerLabelBean>>> continuation);

    @POST("tenant/customer/addCustomerByMobile")
    @Nullable
    Object addCustomerByMobile(@Body @NotNull CustomerCreateRequest request, @NotNull Continuation<? super BaseResponse<CustomerIdBean>> continuation);

    /**
     * Unlike the other body-less calls, this one sends an explicit EmptyRequest as its body.
     */
    @POST("tenant/info")
    @Nullable
    Object getTenantInfo(@Body @NotNull EmptyRequest request, @NotNull Continuation<? super BaseResponse<TenantInfoData>> continuation);

    @POST("tenant/user/login")
    @Nullable
    Object login(@Body @NotNull LoginRequest request, @NotNull Continuation<? super BaseResponse<LoginData>> continuation);

    @POST("tenant/user/getVerificationCode")
    @Nullable
    Object getVerificationCode(@Body @NotNull VerifyCodeRequest request, @NotNull Continuation<? super BaseResponse<VerificationData>> continuation);

    /**
     * Typed as Object, so the payload is whatever Gson makes of the JSON: a map, list, string,
     * number or boolean.
     */
    @POST("tenant/user/invite")
    @Nullable
    Object inviteUser(@Body @NotNull InviteRequest request, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    @POST("tenant/customer/getCustomerMobile")
    @Nullable
    Object getCustomerMobile(@Body @NotNull CustomerMobileRequest request, @NotNull Continuation<? super BaseResponse<CustomerMobileBean>> continuation);

    @POST("tenant/user/changeMobile")
    @Nullable
    Object changeMobile(@Body @NotNull ChangePhoneRequest request, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    @POST("tenant/sdk/getNewestVersion")
    @Nullable
    Object getNewestVersion(@NotNull Continuation<? super BaseResponse<UpdateBean>> continuation);

    @POST("tenant/order/orderList")
    @Nullable
    Object getOrderList(@Body @NotNull OrderListRequest request, @NotNull Continuation<? super BaseResponse<BasePageData<OrderItem>>> continuation);

    /**
     * Sends no request body.
     */
    @POST("tenant/alibaba/getFaceVerifyResult")
    @Nullable
    Object getFaceVerifyResult(@NotNull Continuation<? super BaseResponse<FaceVerifyResultBean>> continuation);

    @POST("tenant/alibaba/getFaceVerifyCertifyId")
    @Nullable
    Object getFaceVerifyCertifyId(@Body @NotNull FaceVerifyCertifyIdRequest request, @NotNull Continuation<? super BaseResponse<FaceVerifyCertifyIdBean>> continuation);

    @POST("tenant/user/cancelAccount")
    @Nullable
    Object cancelAccount(@NotNull Continuation<? super BaseResponse<Object>> continuation);
}
