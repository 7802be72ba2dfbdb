/*
 * Connects the app's face-recognition screens to a remote server over fixed REST paths. Each
 * public method copies app entities into a request bean, sends it through DataAdapterExpressImpl's
 * mobile API and unwraps the reply with ResponseUnwrapper. It then maps the reply into
 * FacePersonInfo, FacePersonType, FaceRepositoryInfo, SnapFaceInfo or FaceReportData.
 * Picture-based snapshot search takes two steps: querySnapFacePersonsByPicture opens a server
 * search session, then startSearchRecordByPicture pages that session, asking again while the page
 * is empty and progress is below 99. The second step only runs after
 * enableQuerySnapFacePersonsByPicture(true) has set the instance flag; otherwise picture search
 * returns null.
 */
package com.android.business.adapter.faceexp;

import app.core.common.api.ClientSession;
import app.core.common.api.ResponseUnwrapper;
import com.velvara.logmodule.FileLogger;

import android.text.TextUtils;

import com.android.business.adapter.CommonUtils;
import com.android.business.adapter.DataAdapterExpressImpl;
import com.android.business.entity.FaceReportData;
import com.android.business.entity.facehouse.FacePersonInfo;
import com.android.business.entity.facehouse.FacePersonType;
import com.android.business.entity.facehouse.FaceRepositoryInfo;
import com.android.business.entity.facehouse.SnapFaceInfo;
import com.android.business.entity.fcs.RecordSearchInfo;
import com.android.business.exception.BusinessException;
import com.talberel.autonet.dataadapterexpress_new.bean.BRMFaceReportGenderBarResp;
import com.talberel.autonet.dataadapterexpress_new.bean.BRMFaceReportGenderPieResp;
import com.talberel.autonet.dataadapterexpress_new.bean.V8BRMFacePersonAddPersonParam;
import com.talberel.autonet.dataadapterexpress_new.bean.V8BRMFacePersonAddPersonResp;
import com.talberel.autonet.dataadapterexpress_new.bean.V8BRMFacePersonDeletePersonResp;
import com.talberel.autonet.dataadapterexpress_new.bean.V8BRMFacePersonGetPersonResp;
import com.talberel.autonet.dataadapterexpress_new.bean.V8BRMFacePersonGetPersonsResp;
import com.talberel.autonet.dataadapterexpress_new.bean.V8BRMFacePersonTypeGetPersonTypeResp;
import com.talberel.autonet.dataadapterexpress_new.bean.V8BRMFacePersonUpdatePersonParam;
import com.talberel.autonet.dataadapterexpress_new.bean.V8BRMFacePersonUpdatePersonResp;
import com.talberel.autonet.dataadapterexpress_new.bean.V8BRMFaceRecordGetByFeatureParam;
import com.talberel.autonet.dataadapterexpress_new.bean.V8BRMFaceRecordGetByFeatureResp;
import com.talberel.autonet.dataadapterexpress_new.bean.V8BRMFaceRecordGetByPictureParam;
import com.talberel.autonet.dataadapterexpress_new.bean.V8BRMFaceRecordGetByPictureResp;
import com.talberel.autonet.dataadapterexpress_new.bean.V8BRMFaceRepositoryGetByFeatureParam;
import com.talberel.autonet.dataadapterexpress_new.bean.V8BRMFaceRepositoryGetByFeatureResp;
import com.talberel.autonet.dataadapterexpress_new.bean.V8BRMFaceRepositoryGetByPictureParam;
import com.talberel.autonet.dataadapterexpress_new.bean.V8BRMFaceRepositoryGetByPictureResp;
import com.talberel.autonet.dataadapterexpress_new.bean.V8BRMFaceRepositoryGetRepositorysResp;
import com.talberel.autonet.dataadapterexpress_new.bean.V8BRMSFaceStartSearchDetectionRecordsByPictureParam;
import com.talberel.autonet.dataadapterexpress_new.bean.V8BRMSFaceStartSearchDetectionRecordsByPictureResp;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton implementation of FaceDataAdapterInterface. Most methods throw BusinessException(10)
 * on a null unwrapped reply and BusinessException(code) when the reply code is anything other than
 * 1000, so callers only see mapped data on the 1000 path.
 */
public class FaceDataAdaperV8Impl implements FaceDataAdapterInterface {
   /**
    * Path templates in which the first %s is the repository id and, where present, the second %s
    * is the person's server id.
    */
   private static final String BRM_FACEPERSON_DELETEPERSON = "/brms/api/v1.1/face/repository/%s/person";
   private static final String BRM_FACEPERSON_UPDATEPERSON = "/brms/api/v1.1/face/repository/%s/person/%s";
   private static final String BRM_FACEPERSON_ADDPERSON = "/brms/api/v1.1/face/repository/%s/person";
   private static final String BRM_FACEPERSON_GETPERSON = "/brms/api/v1.1/face/repository/%s/person/%s";
   private static final String BRM_FACEPERSONTYPE_GETPERSONTYPE = "/brms/api/v1.1/face/person-type/list";
   private static final String BRM_FACEREPOSITORY_GETBYFEATURE = "/brms/api/v1.1/face/repository/person/search-by-feature/page";
   private static final String BRM_FACEREPOSITORY_GETREPOSITORYS = "/brms/api/v1.1/face/application/control/repository/page";
   /**
    * Opens a picture search on the server; its reply carries the session id that the
    * search-by-picture page template below needs in its single %s slot.
    */
   private static final String BRM_FACE_RECORD_GET_BY_PICTURE_START_SEARCH = "/brms/api/v1.1/face/detection/record/search-by-picture/start";
   private static final String BRM_FACEREPOSITORY_GETBYPICTURE = "/brms/api/v1.1/face/repository/person/search-by-picture/page";
   private static final String BRM_FACERECORD_GETBYFEATURE = "/brms/api/v1.1/face/detection/record/search-by-feature/page";
   private static final String BRM_FACERECORD_GETBYPICTURE = "/brms/api/v1.1/face/detection/record/search-by-picture/%s/page";
   private static final String BRM_FACEPERSON_GETPERSONS = "/brms/api/v1.1/face/repository/%s/person/page";
   /**
    * Ordering values; the request-building code sends the literal "1" in the same fields.
    */
   private static final String ORDER_TYPE = "1";
   private static final String ORDER_DIRECTION = "1";
   /**
    * Report template with eight %s slots filled, in order, with category, dimension, chart type,
    * nowTime, time, startTime, endTime and channelIds; the other query parameters are fixed, some
    * of them empty.
    */
   private static final String BRM_FACE_REPORT_URI = "/brms/api/v1.0/face/report/%s/%s/%s?nowTime=%s&displayTimezoneOffset=0&pageByTime=&pageById=&time=%s&pageSize=20&page=1&startTime=%s&endTime=%s&currentPageNo=1&type=0&channelIds=%s";
   private static final String TAG = "FaceDataAdaperV8Impl";
   /**
    * Volatile so that a thread passing the unsynchronized null check in getInstance sees a fully
    * constructed object, which double-checked locking depends on.
    */
   private static volatile FaceDataAdapterInterface mInstance;
   /**
    * Starts false, so picture-based snapshot search yields null until
    * enableQuerySnapFacePersonsByPicture turns it on.
    */
   private boolean isRecordSearchByPicEnabled;

   /**
    * Lazily creates the one shared instance; the outer check skips locking once it exists, and the
    * inner check stops two threads that both saw null from each creating one.
    */
   public static FaceDataAdapterInterface getInstance() {
      if (mInstance == null) {
         // Locks on the interface's class object rather than on this class.
         synchronized(FaceDataAdapterInterface.class) {
            if (mInstance == null) {
               mInstance = new FaceDataAdaperV8Impl();
            }
         }
      }

      return mInstance;
   }

   // The server may return several "|"-separated URLs; pick the one matching the current session address.
   private String splitPersonUrl(String url) {
      // A URL with no "|" is returned unchanged without reading the session address.
      if (!url.contains("|")) {
         return url;
      } else {
         String[] parts = url.split("\\|");
         String address = ClientSession.getInstance().getServerAddress();

         // The first part containing the address wins, so the order of the parts decides ties.
         for (String part : parts) {
            if (part.contains(address)) {
               return part;
            }
         }

         // When no part matches, the whole string is returned, pipes included.
         return url;
      }
   }

   // Polls the search session until results arrive or the server reports progress of at least 99.
   private V8BRMFaceRecordGetByPictureResp startSearchRecordByPicture(RecordSearchInfo info, String session, V8BRMFaceRecordGetByPictureParam param) throws BusinessException {
      FileLogger.debug(TAG, "startSearchRecordByPicture -> " + this.isRecordSearchByPicEnabled);
      // Null here flows back to querySnapFacePersonsByPicture, which then returns null itself.
      if (!this.isRecordSearchByPicEnabled) {
         return null;
      } else {
         // The filter fields are rewritten on the same param object at every call, so repeated
         // calls send identical requests for the same session and page.
         param.channelIds = info.getChannelIds();
         param.similarity = info.getSimilarity();
         param.beginTime = info.getBeginTime();
         param.endTime = info.getEndTime();
         param.page = info.page;
         param.pageSize = info.pageSize;
         param.orderType = "1";
         param.orderDirection = "1";
         // The session id from the start call is put into the page path; the face image is not
         // sent again, because the server-side session holds the search.
         V8BRMFaceRecordGetByPictureResp resp = ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().v8BRMFaceRecordGetByPicture(String.format("/brms/api/v1.1/face/detection/record/search-by-picture/%s/page", session), param));
         // Missing data or page content is reported as null rather than as an exception.
         if (resp != null && resp.data != null && resp.data.pageData != null) {
            // Only an empty page triggers the progress check; a page with results is returned at
            // once, whatever the progress.
            if (resp.data.pageData.isEmpty()) {
               int process;

               try {
                  // A progress value that is not an integer, or is null, ends the search with
                  // null.
                  process = Integer.parseInt(resp.data.process);
               } catch (NumberFormatException e) {
                  e.printStackTrace();
                  return null;
               }

               // For example, an empty page with process "40" issues the same request again, while
               // "99" or higher returns the empty reply so the caller gets an empty list.
               if (process < 99) {
                  return this.startSearchRecordByPicture(info, session, param);
               }
            }

            return resp;
         } else {
            return null;
         }
      }
   }

   @Override
   public String addFacePerson(String repositoryId, String repositoryName, FacePersonInfo info) throws BusinessException {
      // The app's personId holds the certificate number (certNo); the server's own id comes back
      // in the reply and is stored with setId.
      V8BRMFacePersonAddPersonParam param = new V8BRMFacePersonAddPersonParam();
      param.name = info.getName();
      param.certNo = info.getPersonId();
      param.gender = info.getGender();
      param.birthday = info.getBirthday();
      param.nationality = info.getNationality();
      param.faceImageData = info.getImageData();
      param.personTypeId = info.getPersonTypeId();
      param.memo = info.getMemo();
      // Always sent as "1" for added persons.
      param.issuePerson = "1";
      // The repository id goes into the path; the person fields travel in the request body.
      V8BRMFacePersonAddPersonResp resp = ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().v8BRMFacePersonAddPerson(String.format("/brms/api/v1.1/face/repository/%s/person", repositoryId), param));
      if (resp == null) {
         throw new BusinessException(10);
      } else {
         int code = resp.code;
         if (1000 != code) {
            throw new BusinessException(code);
         } else {
            // Writes the new server id and the image URL back into the caller's info object, as
            // well as returning the id.
            info.setId(resp.data.id);
            // First picks the address-matching URL, then swaps each backslash for a slash, since
            // the regex "\\\\" matches one backslash; "img\a.jpg" becomes "img/a.jpg".
            info.setImageUrl(this.splitPersonUrl(resp.data.faceImageUrl).replaceAll("\\\\", "/"));
            return resp.data.id;
         }
      }
   }

   @Override
   public boolean deleteFacePerson(String repositoryId, String personIds, String repositoryName) throws BusinessException {
      // personIds is passed through as given, so any list format is decided by the caller and the
      // API.
      V8BRMFacePersonDeletePersonResp resp = ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().v8BRMFacePersonDeletePerson(String.format("/brms/api/v1.1/face/repository/%s/person", repositoryId), personIds));
      // Any non-null unwrapped reply counts as success and yields true; its code is not compared
      // with 1000 here.
      if (resp == null) {
         throw new BusinessException(10);
      } else {
         return true;
      }
   }

   @Override
   public void enableQuerySnapFacePersonsByPicture(boolean isRecordSearchByPicEnabled) {
      // The adapter is shared through getInstance, so this setting affects every later picture
      // search from any caller.
      this.isRecordSearchByPicEnabled = isRecordSearchByPicEnabled;
   }

   @Override
   public FacePersonInfo getFacePersonDetail(String repositoryId, String personId) throws BusinessException {
      // Repository id and person id fill the two path slots in that order.
      V8BRMFacePersonGetPersonResp resp = ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().v8BRMFacePersonGetPerson(String.format("/brms/api/v1.1/face/repository/%s/person/%s", repositoryId, personId)));
      if (resp == null) {
         // Unlike the other methods, a null reply here raises code 24.
         throw new BusinessException(24);
      } else {
         FacePersonInfo info = new FacePersonInfo();
         info.setBirthday(resp.data.birthday);
         info.setName(resp.data.name);
         info.setGender(resp.data.gender);
         info.setId(resp.data.id);
         // The image URL gets backslash normalisation only; no "|" splitting is applied in this
         // method.
         info.setImageUrl(resp.data.faceImageUrl.replaceAll("\\\\", "/"));
         info.setNationality(resp.data.nationality);
         // The server's certNo is stored as the app's personId, mirroring addFacePerson.
         info.setPersonId(resp.data.certNo);
         info.setPersonTypeId(resp.data.personTypeId);
         info.setPersonTypeName(resp.data.personTypeName);
         info.setRepositoryId(resp.data.repositoryId);
         info.setRepositoryName(resp.data.repositoryName);
         info.setMemo(resp.data.memo);
         return info;
      }
   }

   @Override
   public List<FacePersonType> getFacePersonTypes(String repositoryId) throws BusinessException {
      // The request is a fixed list path; the repositoryId argument is not part of it.
      V8BRMFacePersonTypeGetPersonTypeResp resp = ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().v8BRMFacePersonTypeGetPersonType("/brms/api/v1.1/face/person-type/list"));
      if (resp == null) {
         throw new BusinessException(10);
      } else {
         List<FacePersonType> list = new ArrayList<>();
         // A reply without data or results gives an empty list rather than an error.
         if (resp.data != null && resp.data.results != null) {
            for (V8BRMFacePersonTypeGetPersonTypeResp.DataBean.ResultsBean bean : resp.data.results) {
               FacePersonType type = new FacePersonType();
               type.setPersonTypeId(bean.personTypeId);
               type.setPersonTypeName(bean.personTypeName);
               list.add(type);
            }
         }

         return list;
      }
   }

   @Override
   public FaceReportData getFaceReportData(String category, String dimension, String chartType, String time, String startTime, String endTime, String channelIds) throws BusinessException {
      FaceReportData reportData = new FaceReportData();
      // Current epoch milliseconds as a decimal string, sent as nowTime in the report URL.
      String nowTime = "" + System.currentTimeMillis();
      // "bar" uses the bar reply type; any other chartType, null included, goes to the pie branch
      // with chartType in the path.
      if (TextUtils.equals(chartType, "bar")) {
         BRMFaceReportGenderBarResp barResp = ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().bRMFaceReportGenderBar(String.format("/brms/api/v1.0/face/report/%s/%s/%s?nowTime=%s&displayTimezoneOffset=0&pageByTime=&pageById=&time=%s&pageSize=20&page=1&startTime=%s&endTime=%s&currentPageNo=1&type=0&channelIds=%s", category, dimension, "bar", nowTime, time, startTime, endTime, channelIds)));
         if (barResp == null) {
            throw new BusinessException(10);
         }

         // Code and description are handed to CommonUtils.filtration before any data is read.
         CommonUtils.filtration(barResp.code, barResp.desc);
         BRMFaceReportGenderBarResp.YAxisBean yAxis = barResp.data.yAxis;
         // Without a yAxis block, total and per-gender counts keep whatever defaults
         // FaceReportData has.
         if (yAxis != null) {
            reportData.setTotal(barResp.data.yAxis.total);
            reportData.setMale(barResp.data.yAxis.male);
            reportData.setFemale(barResp.data.yAxis.female);
            reportData.setUnknow(barResp.data.yAxis.unknow);
         }
      } else {
         BRMFaceReportGenderPieResp pieResp = ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().bRMFaceReportGenderPie(String.format("/brms/api/v1.0/face/report/%s/%s/%s?nowTime=%s&displayTimezoneOffset=0&pageByTime=&pageById=&time=%s&pageSize=20&page=1&startTime=%s&endTime=%s&currentPageNo=1&type=0&channelIds=%s", category, dimension, chartType, nowTime, time, startTime, endTime, channelIds)));
         if (pieResp == null) {
            throw new BusinessException(10);
         }

         CommonUtils.filtration(pieResp.code, pieResp.desc);
         if (pieResp.data != null) {
            List<FaceReportData.PiePara> piePara = new ArrayList<>();

            for (BRMFaceReportGenderPieResp.DataBean bean : pieResp.data) {
               // PiePara is an inner class, so it needs an enclosing FaceReportData; a throwaway
               // instance is used for that, not reportData.
               FaceReportData.PiePara para = (new FaceReportData()).new PiePara();
               para.name = bean.getName();
               para.value = bean.getValue();
               piePara.add(para);
            }

            // Only dimension "age" fills the age pie; every other dimension fills the gender pie.
            if (TextUtils.equals(dimension, "age")) {
               reportData.setAgePiePara(piePara);
            } else {
               reportData.setGenderPiePara(piePara);
            }
         }
      }

      return reportData;
   }

   @Override
   public List<FacePersonInfo> queryFacePersonsByFeature(String personName, String beginAge, List<String> personTypeIds, String endAge, String gender, String repositoryId, String pageSize, String certNo, String page, String userId) throws BusinessException {
      V8BRMFaceRepositoryGetByFeatureParam param = new V8BRMFaceRepositoryGetByFeatureParam();
      param.repositoryId = repositoryId;
      param.personTypeIds = personTypeIds;
      param.personName = personName;
      param.certNo = certNo;
      param.beginAge = beginAge;
      param.endAge = endAge;
      param.gender = gender;
      param.page = page;
      param.pageSize = pageSize;
      V8BRMFaceRepositoryGetByFeatureResp resp = ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().v8BRMFaceRepositoryGetByFeature("/brms/api/v1.1/face/repository/person/search-by-feature/page", param));
      if (resp == null) {
         throw new BusinessException(10);
      } else {
         int code = resp.code;
         if (1000 != code) {
            throw new BusinessException(code);
         } else {
            List<FacePersonInfo> list = new ArrayList<>();
            if (resp.data != null && resp.data.pageData != null) {
               for(int index = 0; index < resp.data.pageData.size(); ++index) {
                  V8BRMFaceRepositoryGetByFeatureResp.DataBean.PageDataBean bean = resp.data.pageData.get(index);
                  FacePersonInfo info = new FacePersonInfo();
                  info.setNationality(bean.nationality);
                  info.setRepositoryId(bean.repositoryId);
                  info.setId(bean.id);
                  info.setGender(bean.gender);
                  info.setPersonId(bean.certNo);
                  info.setPersonTypeName(bean.personTypeName);
                  info.setPersonTypeId(bean.personTypeId);
                  info.setBirthday(bean.birthday);
                  info.setRepositoryName(bean.repositoryName);
                  // The image URL is stored exactly as returned here, without the backslash
                  // replacement done in the detail and repository-person paths.
                  info.setImageUrl(bean.faceImageUrl);
                  info.setName(bean.name);
                  info.setMemo(bean.memo);
                  list.add(info);
               }
            }

            return list;
         }
      }
   }

   @Override
   public List<FacePersonInfo> queryFacePersonsByPicture(String faceImageData, String similarity, String repositoryId, String pageSize, String page, String userId) throws BusinessException {
      V8BRMFaceRepositoryGetByPictureParam param = new V8BRMFaceRepositoryGetByPictureParam();
      param.repositoryId = repositoryId;
      param.faceImageData = faceImageData;
      param.similarity = similarity;
      param.page = page;
      param.pageSize = pageSize;
      V8BRMFaceRepositoryGetByPictureResp resp = ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().v8BRMFaceRepositoryGetByPicture("/brms/api/v1.1/face/repository/person/search-by-picture/page", param));
      // The list is created before the reply checks, but it is only returned on the 1000 path.
      List<FacePersonInfo> list = new ArrayList<>();
      if (resp == null) {
         throw new BusinessException(10);
      } else {
         int code = resp.code;
         if (1000 != code) {
            throw new BusinessException(code);
         } else {
            if (resp.data != null && resp.data.pageData != null) {
               for(int index = 0; index < resp.data.pageData.size(); ++index) {
                  V8BRMFaceRepositoryGetByPictureResp.DataBean.PageDataBean bean = resp.data.pageData.get(index);
                  FacePersonInfo info = new FacePersonInfo();
                  info.setNationality(bean.nationality);
                  info.setRepositoryId(bean.repositoryId);
                  // Picture search adds a similarity score per match, which the feature search
                  // above does not set.
                  info.setSimilarity(bean.similarity);
                  info.setId(bean.id);
                  info.setGender(bean.gender);
                  info.setPersonId(bean.certNo);
                  info.setPersonTypeName(bean.personTypeName);
                  info.setPersonTypeId(bean.personTypeId);
                  info.setBirthday(bean.birthday);
                  info.setRepositoryName(bean.repositoryName);
                  info.setImageUrl(bean.faceImageUrl);
                  info.setName(bean.name);
                  info.setMemo(bean.memo);
                  list.add(info);
               }
            }

            return list;
         }
      }
   }

   @Override
   public List<FaceRepositoryInfo> queryFaceRepositories(String userId, String searchKey, int page, int pageSize) throws BusinessException {
      // Page and size are sent unchanged, along with "1" and "1" for ordering; a null or empty
      // searchKey is sent as "".
      V8BRMFaceRepositoryGetRepositorysResp resp = ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().v8BRMFaceRepositoryGetRepositorys("/brms/api/v1.1/face/application/control/repository/page", String.valueOf(page), String.valueOf(pageSize), "1", "1", TextUtils.isEmpty(searchKey) ? "" : searchKey));
      if (resp == null) {
         throw new BusinessException(10);
      } else {
         int code = resp.code;
         if (1000 != code) {
            throw new BusinessException(code);
         } else {
            List<FaceRepositoryInfo> list = new ArrayList<>();
            if (resp.data != null && resp.data.pageData != null) {
               for (V8BRMFaceRepositoryGetRepositorysResp.DataBean.PageDataBean bean : resp.data.pageData) {
                  FaceRepositoryInfo info = new FaceRepositoryInfo();
                  info.setId(bean.repositoryId);
                  info.setName(bean.repositoryName);
                  // The repository's single thumbnail becomes a one-element cover URL list.
                  ArrayList<String> coverUrls = new ArrayList<>();
                  coverUrls.add(bean.thumbnail);
                  info.setCoverUrls(coverUrls);
                  info.setCounts(bean.facePersonCount);
                  info.setDescription(bean.memo);
                  info.setColor(bean.color);
                  info.setColorName(bean.colorName);
                  list.add(info);
               }
            }

            return list;
         }
      }
   }

   @Override
   public List<FacePersonInfo> queryFaceRepositoryPersons(String repositoryId, String userId, String searchKey, int page, int pageSize) throws BusinessException {
      // The server page is page + 1, so callers count from zero: page 0 requests "1". The trailing
      // empty string fills the API's last query argument.
      V8BRMFacePersonGetPersonsResp resp = ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().v8BRMFacePersonGetPersons(String.format("/brms/api/v1.1/face/repository/%s/person/page", repositoryId), String.valueOf(page + 1), String.valueOf(pageSize), "1", "1", TextUtils.isEmpty(searchKey) ? "" : searchKey, ""));
      if (resp == null) {
         throw new BusinessException(10);
      } else {
         int code = resp.code;
         if (1000 != code) {
            throw new BusinessException(code);
         } else {
            List<FacePersonInfo> list = new ArrayList<>();
            // Missing data or page content returns an empty list early.
            if (resp.data == null || resp.data.pageData == null) {
               return list;
            } else {
               for (V8BRMFacePersonGetPersonsResp.DataBean.PageDataBean bean : resp.data.pageData) {
                  FacePersonInfo info = new FacePersonInfo();
                  info.setBirthday(bean.birthday);
                  info.setName(bean.name);
                  info.setGender(bean.gender);
                  info.setId(bean.id);
                  // Backslashes are normalised per person, but "|" lists are not split here.
                  info.setImageUrl(bean.faceImageUrl.replaceAll("\\\\", "/"));
                  info.setNationality(bean.nationality);
                  info.setPersonId(bean.certNo);
                  info.setPersonTypeId(bean.personTypeId);
                  info.setPersonTypeName(bean.personTypeName);
                  info.setRepositoryId(bean.repositoryId);
                  info.setRepositoryName(bean.repositoryName);
                  info.setMemo(bean.memo);
                  list.add(info);
               }

               return list;
            }
         }
      }
   }

   @Override
   public List<SnapFaceInfo> querySnapFacePersonsByFeature(RecordSearchInfo info) throws BusinessException {
      V8BRMFaceRecordGetByFeatureParam param = new V8BRMFaceRecordGetByFeatureParam();
      param.channelIds = info.getChannelIds();
      param.beginTime = info.getBeginTime();
      param.endTime = info.getEndTime();
      param.beginAge = info.getBeginAge();
      param.endAge = info.getEndAge();
      param.gender = info.getGender();
      // Integer.parseInt throws NumberFormatException for a null or non-numeric page, and nothing
      // here catches it.
      int pageNo = Integer.parseInt(info.getPage());
      param.page = info.getPage();
      // currentPage is one below the requested page but never below 1: page "3" gives "2", while
      // "1" or "0" gives "1". param.page keeps the original value.
      pageNo = pageNo > 1 ? pageNo - 1 : 1;
      String currentPage = String.valueOf(pageNo);
      param.currentPage = currentPage;
      param.pageSize = info.getPageSize();
      // The same pageByTime value is sent as both splitTime and pageByTime, and currentPage fills
      // both currentPage and currentPageNo.
      String pageByTime = info.pageByTime;
      param.splitTime = pageByTime;
      param.orderType = "1";
      param.orderDirection = "1";
      param.pageByTime = pageByTime;
      param.currentPageNo = currentPage;
      param.direction = "1";
      V8BRMFaceRecordGetByFeatureResp resp = ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().v8BRMFaceRecordGetByFeature("/brms/api/v1.1/face/detection/record/search-by-feature/page", param));
      if (resp == null) {
         throw new BusinessException(10);
      } else {
         int code = resp.code;
         if (1000 != code) {
            throw new BusinessException(code);
         } else {
            List<SnapFaceInfo> list = new ArrayList<>();
            if (resp.data != null && resp.data.pageData != null) {
               for(int index = 0; index < resp.data.pageData.size(); ++index) {
                  V8BRMFaceRecordGetByFeatureResp.DataBean.PageDataBean bean = resp.data.pageData.get(index);
                  SnapFaceInfo snapInfo = new SnapFaceInfo();
                  snapInfo.setEmotion(bean.emotion);
                  snapInfo.setImgUrl(bean.pictureUrl);
                  snapInfo.setBeginTime(bean.captureTime);
                  snapInfo.setId(bean.id);
                  snapInfo.setGender(bean.gender);
                  snapInfo.setAge(bean.age);
                  snapInfo.setGlasses(bean.glasses);
                  snapInfo.setEye(bean.eye);
                  snapInfo.setChannelName(bean.channelName);
                  snapInfo.setMask(bean.mask);
                  snapInfo.setMouth(bean.mouth);
                  snapInfo.setFaceImgUrl(bean.faceImageUrl);
                  snapInfo.setChannelId(bean.channelId);
                  snapInfo.setFringe(bean.fringe);
                  snapInfo.setBeard(bean.beard);
                  list.add(snapInfo);
               }
            }

            return list;
         }
      }
   }

   @Override
   public List<SnapFaceInfo> querySnapFacePersonsByPicture(RecordSearchInfo info) throws BusinessException {
      // The start request carries the face image and filters; the following page requests only
      // carry filters and the session.
      V8BRMSFaceStartSearchDetectionRecordsByPictureParam startParam = new V8BRMSFaceStartSearchDetectionRecordsByPictureParam();
      startParam.channelIds = info.getChannelIds();
      startParam.faceImageData = info.getImageData();
      startParam.similarity = info.getSimilarity();
      startParam.beginTime = info.getBeginTime();
      startParam.endTime = info.getEndTime();
      startParam.page = info.getPage();
      startParam.pageSize = info.getPageSize();
      startParam.orderType = "1";
      startParam.orderDirection = "1";
      V8BRMSFaceStartSearchDetectionRecordsByPictureResp startResp = ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().v8BRMSFaceStartSearchDetectionRecordsByPicture("/brms/api/v1.1/face/detection/record/search-by-picture/start", startParam));
      // A null start reply returns null instead of throwing BusinessException(10), unlike the
      // other methods.
      if (startResp == null) {
         return null;
      } else {
         int code = startResp.code;
         if (1000 != code) {
            throw new BusinessException(code);
         } else {
            V8BRMFaceRecordGetByPictureParam param = new V8BRMFaceRecordGetByPictureParam();
            // An empty param is passed in and filled inside startSearchRecordByPicture, which may
            // repeat the page request several times.
            V8BRMFaceRecordGetByPictureResp resp = this.startSearchRecordByPicture(info, startResp.data.session, param);
            // Null covers the flag being off, a reply without page data, and a progress value that
            // is not an integer.
            if (resp == null) {
               return null;
            } else {
               int resultCode = resp.code;
               if (1000 != resultCode) {
                  throw new BusinessException(resultCode);
               } else {
                  List<SnapFaceInfo> list = new ArrayList<>();
                  if (resp.data != null && resp.data.pageData != null) {
                     for(int index = 0; index < resp.data.pageData.size(); ++index) {
                        V8BRMFaceRecordGetByPictureResp.DataBean.PageDataBean bean = resp.data.pageData.get(index);
                        SnapFaceInfo snapInfo = new SnapFaceInfo();
                        snapInfo.setEmotion(bean.emotion);
                        snapInfo.setImgUrl(bean.pictureUrl);
                        snapInfo.setBeginTime(bean.captureTime);
                        // Each snapshot carries the server's similarity score for the searched
                        // face.
                        snapInfo.setSimilarity(bean.similarity);
                        snapInfo.setId(bean.id);
                        snapInfo.setGender(bean.gender);
                        snapInfo.setAge(bean.age);
                        snapInfo.setGlasses(bean.glasses);
                        snapInfo.setEye(bean.eye);
                        snapInfo.setChannelName(bean.channelName);
                        snapInfo.setMask(bean.mask);
                        snapInfo.setMouth(bean.mouth);
                        snapInfo.setFaceImgUrl(bean.faceImageUrl);
                        snapInfo.setChannelId(bean.channelId);
                        snapInfo.setFringe(bean.fringe);
                        snapInfo.setBeard(bean.beard);
                        list.add(snapInfo);
                     }
                  }

                  return list;
               }
            }
         }
      }
   }

   @Override
   public String updateFacePerson(String repositoryId, String repositoryName, FacePersonInfo info) throws BusinessException {
      V8BRMFacePersonUpdatePersonParam param = new V8BRMFacePersonUpdatePersonParam();
      param.name = info.getName();
      param.certNo = info.getPersonId();
      param.gender = info.getGender();
      param.birthday = info.getBirthday();
      param.nationality = info.getNationality();
      // Any new image data is sent along with the other fields, mapped the same way as in
      // addFacePerson.
      param.faceImageData = info.getImageData();
      param.personTypeId = info.getPersonTypeId();
      param.memo = info.getMemo();
      param.issuePerson = "1";
      // The person's server id from info.getId() fills the second path slot, so info must already
      // hold the id set by an earlier add or query.
      V8BRMFacePersonUpdatePersonResp resp = ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().v8BRMFacePersonUpdatePerson(String.format("/brms/api/v1.1/face/repository/%s/person/%s", repositoryId, info.getId()), param));
      if (resp == null) {
         throw new BusinessException(10);
      } else {
         int code = resp.code;
         if (1000 != code) {
            throw new BusinessException(code);
         } else {
            // The returned image URL is written back into info with the same "|" selection and
            // backslash replacement as in addFacePerson; the method then returns an empty string
            // on success.
            info.setImageUrl(this.splitPersonUrl(resp.data.faceImageUrl).replaceAll("\\\\", "/"));
            return "";
         }
      }
   }
}
